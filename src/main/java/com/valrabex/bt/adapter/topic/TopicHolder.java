/*
 * Holder for a topic row in TopicArticleActsAdapter that reuses TopicDetailedHolder's binding with
 * its own layout and sends clicks to the adapter.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.adapter.topic.holder.TopicDetailedHolder;
import com.valrabex.bt.bean.topic.Topic;

final class TopicHolder extends TopicDetailedHolder {

    final TopicArticleActsAdapter adapter;

    TopicHolder(TopicArticleActsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_acts_topic;
    }

    @Override
    public void bindData() {
        bindTopic(false, (Topic)adapter.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The GrowingIO VdsAgent sees the click before the adapter dispatches it with this
        // position and the clicked view.
        VdsAgent.onClick(this, v);
        adapter.dispatchItemClick(position, v);
    }
}
