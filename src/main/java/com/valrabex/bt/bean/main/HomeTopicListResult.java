/*
 * Holds one page of home topics along with recommended topics and an extender object, plus three
 * values recorded locally: a request time and two strings of recommended ids.
 * getTopicListUpdateCount reads its value through the extender, and the other getters return
 * fields as stored.
 */
package com.valrabex.bt.bean.main;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.Topic;

import java.util.List;

/**
 * Topic列表
 */

public class HomeTopicListResult {
    private List<Topic> topic;
    private HomeExtender append_extend;
    private List<Topic> topic_rec;
    // 本地记录的请求时间
    private long localRequestTimeMillis;
    private String localTopicRecIds = "";
    private String localTopicRecInsertIds = "";

    public HomeTopicListResult() {
        super();
    }

    /**
     * Goes through setTopic, so the list is kept as the same object, not a copy.
     */
    public HomeTopicListResult(List<Topic> topic) {
        super();
        setTopic(topic);
    }

    public HomeExtender getAppend_extend() {
        return append_extend;
    }

    public long getLocalRequestTimeMillis() {
        return localRequestTimeMillis;
    }

    public String getLocalTopicRecIds() {
        return localTopicRecIds;
    }

    public String getLocalTopicRecInsertIds() {
        return localTopicRecInsertIds;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    /**
     * Falls back to 0 when append_extend is null, so callers get a count without their own null
     * check; a non-null extender's count comes back unchanged, so 5 stays 5.
     */
    public int getTopicListUpdateCount() {
        return append_extend == null ? 0 : append_extend.getUpdate_topic_count();
    }

    public List<Topic> getTopic_rec() {
        return topic_rec;
    }

    public void setAppend_extend(HomeExtender append_extend) {
        this.append_extend = append_extend;
    }

    public void setLocalRequestTimeMillis(long localRequestTimeMillis) {
        this.localRequestTimeMillis = localRequestTimeMillis;
    }

    public void setLocalTopicRecIds(String localTopicRecIds) {
        // The two local id strings start as "" and their setters route through
        // StringUtils.nullToEmpty, while the list setters keep null as given.
        this.localTopicRecIds = StringUtils.nullToEmpty(localTopicRecIds);
    }

    public void setLocalTopicRecInsertIds(String localTopicRecInsertIds) {
        this.localTopicRecInsertIds = StringUtils.nullToEmpty(localTopicRecInsertIds);
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    public void setTopic_rec(List<Topic> topic_rec) {
        this.topic_rec = topic_rec;
    }

}
