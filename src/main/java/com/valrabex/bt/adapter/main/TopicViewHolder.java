/*
 * Binds topic rows of HomeMixedAdapter through the TopicDetailedHolder base, casting the row's
 * item to Topic, and sends taps back to the adapter with the holder's current position.
 */
package com.valrabex.bt.adapter.main;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.holder.TopicDetailedHolder;
import com.valrabex.bt.bean.topic.Topic;

final class TopicViewHolder extends TopicDetailedHolder {

    final HomeMixedAdapter owner;

    TopicViewHolder(HomeMixedAdapter homeMixedAdapter) {
        this.owner = homeMixedAdapter;
    }

    @Override
    public void bindConvertView() {
        bindTopic(true, (Topic) owner.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.dispatchItemClick(position, view);
    }
}
