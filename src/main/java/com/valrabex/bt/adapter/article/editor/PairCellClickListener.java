/*
 * Forwards a tile click to the TopicPairAdapter with the tile's item index. The index is read at
 * click time, so a rebound cell reports its current topic.
 */
package com.valrabex.bt.adapter.article.editor;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PairCellClickListener implements View.OnClickListener {

    final PairCell cell;
    final TopicPairAdapter adapter;

    PairCellClickListener(PairCell cell, TopicPairAdapter adapter) {
        this.cell = cell;
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        cell.adapter.dispatchItemClick(cell.position, v);
    }
}
