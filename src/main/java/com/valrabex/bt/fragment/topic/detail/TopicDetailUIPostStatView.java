/*
 * Shows one statistic as a title and value pair under a placeholder whose height is fixed when the
 * view is built. The constructor passes coverHeight to ViewWidget, createContentView reads it back
 * from params[0], and setTexts fills the two text views.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.widget.ViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.core.AppConstants;

public class TopicDetailUIPostStatView extends ViewWidget implements AppConstants
{
    private TextView titleView, valueView; 

    public TopicDetailUIPostStatView(Activity activity, int coverHeight)
    {
        super(activity, coverHeight);
    }

    @Override
    protected View createContentView(Activity activity, Object... params)
    {
        LinearLayout view = (LinearLayout)activity.getLayoutInflater().inflate(LayoutIds.topic_detail_post_stat, null);
        // params[0] must be an Integer: anything else throws on the cast, and null fails on
        // unboxing.
        view.findViewById(ViewIds.cover_container).getLayoutParams().height = (Integer)params[0];
        titleView = (TextView)view.findViewById(ViewIds.tv_title);
        valueView = (TextView)view.findViewById(ViewIds.tv_desc);
        return view;
    }

    public void setTexts(String title, String value)
    {
        titleView.setText(title);
        valueView.setText(value);
    }

}
