/*
 * Builds the album head in code as a vertical LinearLayout holding the image, then the title, then
 * the description. setData fills the three views, and getContentView hands out the layout for the
 * caller to place.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;

/**
 * The head of a single-product album: the album's picture, title and text (TopicHeader: of a topic).
 */
class HeaderHolder {

    private final LinearLayout contentView;
    private final AsyncImageView picView;
    final TextView titleView;
    final TextView descView;

    HeaderHolder(Activity activity) {
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        picView = new AsyncImageView(activity);
        // The image spans the screen's pixel width at half that height, a 2:1 box. On a
        // 1080px-wide screen it is 1080 by 540.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        contentView.addView(picView, new LinearLayout.LayoutParams(width, width / 2));
        titleView = new TextView(activity);
        contentView.addView(titleView);
        descView = new TextView(activity);
        contentView.addView(descView);
    }

    public View getContentView() {
        return contentView;
    }

    void setData(String pic, String title, String desc) {
        picView.loadImage(pic);
        titleView.setText(title);
        descView.setText(desc);
    }
}
