package com.valrabex.bt.cache.model;

import com.rentalor.util.StringUtils;

public class TopicArticle {
    private int id;
    /**
     * Starts as an empty string, so getStruct never returns null on a fresh instance.
     */
    private String struct = "";// "每日优编推荐"内容结构

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param struct the struct to set
     */
    public void setStruct(String struct) {
        // Incoming values go through StringUtils.filterNull before they are stored.
        this.struct = StringUtils.filterNull(struct);
    }

    /**
     * @return the struct
     */
    public String getStruct() {
        return struct;
    }
}
