package com.valrabex.bt.adapter.product;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * A tap on a related topic's cover: tells the adapter's listener which topic it was.
 */
class ProductInfoTopicClickListener implements View.OnClickListener {

    final ProductInfoTopicAdapter adapter;
    final int position;

    ProductInfoTopicClickListener(ProductInfoTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.notifyItemClick(position, v);
    }
}
