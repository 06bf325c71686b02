/*
 * Static row that inflates the recommendation title layout for TopicDetailAdapterRecTitle items.
 * There are no views to find and no data to bind.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.LayoutIds;

final class RecTitleViewHolder extends ExViewHolder {

    final TopicDetailBaseAdapter owner;

    RecTitleViewHolder(TopicDetailBaseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_rec_title;
    }

    @Override
    public void initViews(View contentView) {

    }
}
