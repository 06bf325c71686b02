/*
 * Describes one tag placed on a post picture: a numeric tagType, an x/y position and up to three
 * lines of text. tagType doubles as the TagInfo style, and the isStyle* predicates sort it into
 * groups: 0 for none, 9 and 10 for style one, 5 to 8 for style two and 1 to 4 for style three.
 * equals and hashCode are built from all six fields so tags can be compared or kept in hashed
 * collections.
 */
package com.valrabex.bt.bean.post;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.publish.pimage.TagInfo;

import java.io.Serializable;

/**
 * 发帖图片标签
 */
public class PostPicTagInfo implements TagInfo, Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * 标签类型
     */
    private int tagType;
    /**
     * x位置
     */
    private float x;
    /**
     * y位置
     */
    private float y;
    /**
     * 标签第一行文字
     */
    private String text1 = "";
    /**
     * 标签第二行文字
     */
    private String text2 = "";
    /**
     * 标签第三行文字
     */
    private String text3 = "";
    
    public int getTagType()
    {
        return tagType;
    }
    public float getX()
    {
        return x;
    }
    public float getY()
    {
        return y;
    }
    public void setTagType(int tagType)
    {
        this.tagType = tagType;
    }
    public void setX(float x)
    {
        this.x = x;
    }
    public void setY(float y)
    {
        this.y = y;
    }
    
    public String getText1()
    {
        return text1;
    }
    public String getText2()
    {
        return text2;
    }
    public String getText3()
    {
        return text3;
    }
    public void setText1(String text1)
    {
        this.text1 = StringUtils.filterNull(text1);
    }
    public void setText2(String text2)
    {
        this.text2 = StringUtils.filterNull(text2);
    }
    public void setText3(String text3)
    {
        this.text3 = StringUtils.filterNull(text3);
    }
    @Override
    public int hashCode()
    {
        // The sum is computed in float and cast back to int, dropping the fraction: tagType 1, x
        // 0.4, y 0.3 and text hashes adding to 100 give 101.7, hashed as 101. Equal tags always
        // sum the same way, so they share a hash.
        return (int)(tagType + x + y + text1.hashCode() + text2.hashCode() + text3.hashCode());
    }
    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o instanceof TagInfo)
        {
            TagInfo vo = (TagInfo)o;
            // Any TagInfo can match, compared through getStyle since that is where this class
            // exposes tagType; the text fields start as empty strings and are only set through
            // StringUtils.filterNull before being compared with equals.
            if(tagType == vo.getStyle() && x == vo.getX() && y == vo.getY() && text1.equals(vo.getText1()) && text2.equals(vo.getText2()) && text3.equals(vo.getText3()))
            {
                result = true;
            }
        }
        return result;
    }
    @Override
    public String toString()
    {
        return "TagUploadInfo tagType="+tagType+", x="+x+", y="+y+", text1="+text1+", text2="+text2+", text3="+text3;
    }
    @Override
    public boolean isStyleNone()
    {
        return tagType == 0;
    }
    @Override
    public boolean isStyleOne()
    {
        // Values outside 0 to 10 match no style predicate, including isStyleNone.
        return tagType == 9 || tagType == 10;
    }
    @Override
    public boolean isStyleOneRight()
    {
        return tagType == 10;
    }
    @Override
    public boolean isStyleTwo()
    {
        return tagType == 8 || tagType == 6 || tagType == 7 || tagType == 5;
    }
    @Override
    public boolean isStyleTwoRightTop()
    {
        return tagType == 7;
    }
    @Override
    public boolean isStyleTwoRightAll()
    {
        return tagType == 5;
    }
    @Override
    public boolean isStyleTwoLeftTop()
    {
        return tagType == 8;
    }
    @Override
    public boolean isStyleTwoLeftAll()
    {
        return tagType == 6;
    }
    @Override
    public boolean isStyleThree()
    {
        return tagType == 1 || tagType == 2 || tagType == 3 || tagType == 4;
    }
    @Override
    public boolean isStyleThreeLeftAll()
    {
        return tagType == 1;
    }
    @Override
    public boolean isStyleThreeRightAll()
    {
        return tagType == 2;
    }
    @Override
    public boolean isStyleThreeLeftSingle()
    {
        return tagType == 4;
    }
    @Override
    public boolean isStyleThreeRightSingle()
    {
        return tagType == 3;
    }
    @Override
    public boolean isXYNone()
    {
        return false;
    }
    @Override
    public void updateStyle()
    {
        
    }
    @Override
    public int getStyle()
    {
        return tagType;
    }

}
