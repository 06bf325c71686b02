package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.topic.TopicBanner;

import java.util.List;

/**
 * Banners the home answer inserts into one tab; index is the tab's 1-based position.
 */
public class HomeTabBanner {

    private int index;

    private List<TopicBanner> element_list;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<TopicBanner> getElement_list() {
        return element_list;
    }

    public void setElement_list(List<TopicBanner> element_list) {
        this.element_list = element_list;
    }
}
