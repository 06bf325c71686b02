/*
 * Holder for a placeholder row in TopicArticleActsAdapter; it only supplies a fixed layout and
 * leaves initViews and bindData empty, so the row never changes with the data.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.rentalor.adapter.BaseViewHolder;
import com.valrabex.bt.LayoutIds;

final class PlaceholderHolder extends BaseViewHolder {

    final TopicArticleActsAdapter adapter;

    PlaceholderHolder(TopicArticleActsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_acts_placeholder;
    }

    @Override
    public void initViews(View root) {

    }

    @Override
    public void bindData() {

    }
}
