package com.valrabex.bt.activity.topic;

import android.app.Activity;

import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.theme.ThemeColors;

/**
 * The head of a topic page: the topic's picture, title and description, the texts in the theme's colours.
 */
public class TopicHeader extends HeaderHolder {

    public TopicHeader(Activity activity) {
        super(activity);
        titleView.setTextSize(17);
        titleView.setTextColor(ThemeColors.getColor(activity.getTheme(), ThemeAttrs.titleTextColor));
        descView.setTextSize(14);
        descView.setTextColor(ThemeColors.getColor(activity.getTheme(), ThemeAttrs.subTextColor));
    }

    public void setTopicInfo(TopicInfo topicInfo) {
        setData(topicInfo.getPic(), topicInfo.getTitle(), topicInfo.getDesc());
    }
}
