/*
 * Holder for a clickable row in TopicArticleActsAdapter with a fixed layout and no data to bind; a
 * tap on the whole row is reported to the adapter.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.rentalor.adapter.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;

final class ClickableHolder extends BaseViewHolder implements View.OnClickListener {

    final TopicArticleActsAdapter adapter;

    ClickableHolder(TopicArticleActsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_acts_clickable;
    }

    @Override
    public void initViews(View root) {
        root.setOnClickListener(this);
    }

    @Override
    public void bindData() {

    }

    /**
     * The GrowingIO VdsAgent gets the click first, then the adapter dispatches it with this row's
     * position and the root view.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.dispatchItemClick(position, v);
    }
}
