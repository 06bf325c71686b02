package com.valrabex.bt.activity.topic;

import android.app.Activity;

import com.valrabex.bt.bean.topic.TopicInfo;

/**
 * The head of a topic page: the topic's picture, title and description, the texts styled.
 */
public class TopicHeader extends HeaderHolder {

    public TopicHeader(Activity activity) {
        super(activity);
        titleView.setTextSize(17);
        titleView.setTextColor(0xff333333);
        descView.setTextSize(14);
        descView.setTextColor(0xff666666);
    }

    public void setTopicInfo(TopicInfo topicInfo) {
        setData(topicInfo.getPic(), topicInfo.getTitle(), topicInfo.getDesc());
    }
}
