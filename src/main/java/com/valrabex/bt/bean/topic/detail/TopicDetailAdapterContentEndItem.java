/*
 * Carries the creation time, collect count and activity-application URL shown at the end of a
 * post's content, all as display strings. Both constructors go through the setters, so null
 * arguments end up as empty strings.
 */
package com.valrabex.bt.bean.topic.detail;

import com.rentalor.util.StringUtils;

public class TopicDetailAdapterContentEndItem {

    private String createTime = "";
    private String collectCount = "";
    private String applyActivityUrl = "";

    /**
     * Use this when there is no activity link; it is the same as passing an empty
     * applyActivityUrl.
     */
    public TopicDetailAdapterContentEndItem(String createTime, String collectCount) {
        this(createTime, collectCount, "");
    }

    public TopicDetailAdapterContentEndItem(String createTime, String collectCount, String applyActivityUrl) {
        setCreateTime(createTime);
        setCollectCount(collectCount);
        setApplyActivityUrl(applyActivityUrl);
    }

    public String getApplyActivityUrl() {
        return applyActivityUrl;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setApplyActivityUrl(String applyActivityUrl) {
        this.applyActivityUrl = StringUtils.nullToEmpty(applyActivityUrl);
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = StringUtils.nullToEmpty(collectCount);
    }

    public void setCreateTime(String createTime) {
        this.createTime = StringUtils.nullToEmpty(createTime);
    }

}
