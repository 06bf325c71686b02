package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * A tap on one of the related topics: the topic's index goes into the view's tag and the row
 * reports the click, so the screen can open that topic.
 */
class TopicItemClickListener implements ItemClickListener {

    final TopicListItem item;

    TopicItemClickListener(TopicListItem item) {
        this.item = item;
    }

    @Override
    public void onItemClick(int position, View v) {
        v.setTag(position);
        item.callback.onItemViewClick(item.position, v);
    }
}
