/*
 * Static row that inflates the recommendation split layout for TopicDetailAdapterRecSplit items.
 * It finds no views and binds no data, so each such row is identical.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.LayoutIds;

final class RecSplitViewHolder extends ExViewHolder {

    final TopicDetailBaseAdapter owner;

    RecSplitViewHolder(TopicDetailBaseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
    }

    
    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_rec_split;
    }

    @Override
    public void initViews(View contentView) {

    }
}
