/*
 * Serializable like-list entry with two strings, u and a. Both start empty and are set through
 * StringUtil.nullToEmpty. TopicInfoProduct keeps a list of these.
 */
package com.valrabex.BanTang.bean.topic;

import com.rentalor.util.StringUtil;

import java.io.Serializable;

/**
 * 专题商品列表点赞列表的Bean类
 */
public class TopicInfoUserLike implements Serializable {

    private String u = "";
    private String a = "";

    public String getA() {
        return a;
    }

    public String getU() {
        return u;
    }

    public void setA(String a) {
        this.a = StringUtil.nullToEmpty(a);
    }

    public void setU(String u) {
        this.u = StringUtil.nullToEmpty(u);
    }
}
