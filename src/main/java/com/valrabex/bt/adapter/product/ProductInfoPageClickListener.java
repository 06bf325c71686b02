package com.valrabex.bt.adapter.product;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * A tap on a product picture: tells the adapter's listener which picture it was.
 */
class ProductInfoPageClickListener implements View.OnClickListener {

    final ProductInfoPageAdapter adapter;
    final int position;

    ProductInfoPageClickListener(ProductInfoPageAdapter adapter, int position) {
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
