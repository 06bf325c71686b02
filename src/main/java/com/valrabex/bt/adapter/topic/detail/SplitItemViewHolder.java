/*
 * Static row that inflates the split layout for TopicDetailAdapterSplitItem items, whose position
 * findSplitItemPosition reports. It binds no data.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.LayoutIds;

final class SplitItemViewHolder extends ExViewHolder {

    final TopicDetailBaseAdapter owner;

    SplitItemViewHolder(TopicDetailBaseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {

    }

    
    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_split;
    }

    @Override
    public void initViews(View contentView) {

    }
}
