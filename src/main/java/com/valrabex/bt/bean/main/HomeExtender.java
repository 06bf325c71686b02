package com.valrabex.bt.bean.main;

/**
 * Extra data of a home topic page: how many topics were updated since the last request.
 */
public class HomeExtender {

    private int update_topic_count;

    public int getUpdate_topic_count() {
        return update_topic_count;
    }

    public void setUpdate_topic_count(int update_topic_count) {
        this.update_topic_count = update_topic_count;
    }
}
