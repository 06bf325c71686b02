package com.valrabex.bt.bean.topic;

import java.util.List;

/**
 * A page of topics as the topic list requests answer it.
 */
public class TopicListResult {

    private List<Topic> topic;

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }
}
