/*
 * TopicDetailedHolder for PostDetailAdapter. It binds the Topic at its position through bindTopic
 * with false as the first argument, and forwards taps to the adapter's item-click dispatch.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.valrabex.bt.adapter.topic.holder.TopicDetailedHolder;
import com.valrabex.bt.bean.topic.Topic;

final class TopicItemHolder extends TopicDetailedHolder implements View.OnClickListener {
    final PostDetailAdapter adapter;

    TopicItemHolder(PostDetailAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Runs after the parent's initViews, which sets footerView, and shrinks that footer to one
        // pixel high in this list.
        footerView.getLayoutParams().height = 1;
    }

    @Override
    public void bindData() {
        bindTopic(false, (Topic) adapter.getItem(position));
    }

    @Override
    public void onClick(View view) {
        adapter.dispatchItemClick(position, view);
    }
}
