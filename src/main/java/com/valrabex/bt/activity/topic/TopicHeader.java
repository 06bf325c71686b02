package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.bean.topic.TopicInfo;

/**
 * The head of a topic page: the topic's picture, title and description.
 */
public class TopicHeader {

    private final LinearLayout contentView;
    private final AsyncImageView picView;
    private final TextView titleView;
    private final TextView descView;

    public TopicHeader(Activity activity) {
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        picView = new AsyncImageView(activity);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        contentView.addView(picView, new LinearLayout.LayoutParams(width, width / 2));
        titleView = new TextView(activity);
        titleView.setTextSize(17);
        titleView.setTextColor(0xff333333);
        contentView.addView(titleView);
        descView = new TextView(activity);
        descView.setTextSize(14);
        descView.setTextColor(0xff666666);
        contentView.addView(descView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setTopicInfo(TopicInfo topicInfo) {
        picView.loadImage(topicInfo.getPic());
        titleView.setText(topicInfo.getTitle());
        descView.setText(topicInfo.getDesc());
    }
}
