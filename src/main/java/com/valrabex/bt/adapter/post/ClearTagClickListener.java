/*
 * Forwards a tap to the holder's adapter as an item click at the holder's current position. It
 * first clears the tapped view's tag, so a handler reading the tag finds null rather than an
 * earlier value.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.view.BaseClickListener;

class ClearTagClickListener extends BaseClickListener {

    final PostDetailViewHolder outerAdapter;

    ClearTagClickListener(PostDetailViewHolder outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        v.setTag(null);
        outerAdapter.adapter.dispatchItemClick(outerAdapter.position, v);

    }
}
