/*
 * Binds a time row of TopicArticleActsAdapter by joining the item's start and end times with a
 * dash in one TextView.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsTimeItem;

final class TimeHolder extends BaseViewHolder {

    final TopicArticleActsAdapter adapter;

    private TextView timeText;

    TimeHolder(TopicArticleActsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_acts_time;
    }

    @Override
    public void initViews(View root) {
        timeText = (TextView)root.findViewById(ViewIds.tvTime);
    }

    @Override
    public void bindData() {
        TopicArticleActsTimeItem item = (TopicArticleActsTimeItem)adapter.getItem(position);
        // A start of 09:00 and an end of 18:00 read 09:00 - 18:00; a null value would appear as
        // the text null through string concatenation.
        this.timeText.setText(item.getStartTime() + " - " + item.getEndTime());
    }
}
