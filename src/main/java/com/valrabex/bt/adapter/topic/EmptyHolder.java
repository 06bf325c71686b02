/*
 * Holder for the empty-state row of TopicArticleActsAdapter; it inflates a fixed layout, sets up
 * no views and binds no data, so its content comes wholly from that layout.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.rentalor.adapter.BaseViewHolder;
import com.valrabex.bt.LayoutIds;

final class EmptyHolder extends BaseViewHolder {

    final TopicArticleActsAdapter adapter;

    EmptyHolder(TopicArticleActsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_acts_empty;
    }

    @Override
    public void initViews(View root) {

    }

    @Override
    public void bindData() {

    }
}
