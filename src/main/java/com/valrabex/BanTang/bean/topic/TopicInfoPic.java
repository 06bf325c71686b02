/*
 * Serializable picture record with three string fields, p, w and h. Each starts empty and is
 * stored as given. TopicInfoProduct.getPicItemFirst reads p from the first entry.
 */
package com.valrabex.BanTang.bean.topic;

import java.io.Serializable;

/**
 * 专题商品图片Bean类
 */
public class TopicInfoPic implements Serializable {

    private String p = "";
    private String w = "";
    private String h = "";

    public String getH() {
        return h;
    }

    public String getP() {
        return p;
    }

    public String getW() {
        return w;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setW(String w) {
        this.w = w;
    }

}
