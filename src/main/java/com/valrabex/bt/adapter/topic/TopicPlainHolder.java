/*
 * Topic row built on TopicCompactHolder: bindData passes the owner's topic at the current position
 * to bindTopic, and onClick forwards the position and tapped view to the owner.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.holder.TopicCompactHolder;

public class TopicPlainHolder extends TopicCompactHolder {

    final TopicPlainAdapter owner;

    public TopicPlainHolder(TopicPlainAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        bindTopic(owner.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
