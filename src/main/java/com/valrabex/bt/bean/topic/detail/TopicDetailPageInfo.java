package com.valrabex.bt.bean.topic.detail;

import java.io.Serializable;

/**
 * What a topic detail page has loaded, kept by the detail pager while the page's fragment is gone.
 */
public class TopicDetailPageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private TopicDetail topicDetail;

    public TopicDetail getTopicDetail() {
        return topicDetail;
    }

    public void setTopicDetail(TopicDetail topicDetail) {
        this.topicDetail = topicDetail;
    }

    @Override
    public String toString() {
        return "topic=" + (topicDetail == null ? null : topicDetail.getId());
    }
}
