/*
 * Topic row that reuses TopicDetailedHolder's layout and bindTopic, passing the owner's showFooter
 * flag on each bind, and forwards clicks with its position to the owner.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.holder.TopicDetailedHolder;

final class TopicListHolder extends TopicDetailedHolder {

    final TopicListAdapter owner;

    TopicListHolder(TopicListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        bindTopic(owner.showFooter, owner.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
