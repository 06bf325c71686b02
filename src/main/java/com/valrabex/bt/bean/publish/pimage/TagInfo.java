package com.valrabex.bt.bean.publish.pimage;

/**
 * A tag placed on a photo: its style (the shape and side it is drawn with), position and up to
 * three lines of text.
 */
public interface TagInfo {

    int getStyle();

    float getX();

    float getY();

    String getText1();

    String getText2();

    String getText3();

    boolean isStyleNone();

    boolean isStyleOne();

    boolean isStyleOneRight();

    boolean isStyleTwo();

    boolean isStyleTwoRightTop();

    boolean isStyleTwoRightAll();

    boolean isStyleTwoLeftTop();

    boolean isStyleTwoLeftAll();

    boolean isStyleThree();

    boolean isStyleThreeLeftAll();

    boolean isStyleThreeRightAll();

    boolean isStyleThreeLeftSingle();

    boolean isStyleThreeRightSingle();

    boolean isXYNone();

    void updateStyle();
}
