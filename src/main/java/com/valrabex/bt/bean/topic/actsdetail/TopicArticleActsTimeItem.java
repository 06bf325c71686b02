package com.valrabex.bt.bean.topic.actsdetail;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.TopicArticleActsDetail;

/**
 * Takes the start and end time strings from a TopicArticleActsDetail for one display row. Both
 * start empty; a null detail leaves them empty, and null time strings from the detail also become
 * empty through the setters.
 */
public class TopicArticleActsTimeItem {

    private String startTime = "";
    private String endTime = "";

    public TopicArticleActsTimeItem(TopicArticleActsDetail actsDetail) {
        if (actsDetail != null) {
            setStartTime(actsDetail.getStart_time_str());
            setEndTime(actsDetail.getEnd_time_str());
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = StringUtils.nullToEmpty(endTime);
    }

    public void setStartTime(String startTime) {
        this.startTime = StringUtils.nullToEmpty(startTime);
    }

}
