package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.topic.Topic;

/**
 * A row of a home topic list that is one banner: it opens its link (type, extend, title) instead
 * of a topic.
 */
public class HomeTopicBanner extends Topic {
    private static final long serialVersionUID = 1L;

    private String extend = "";

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
