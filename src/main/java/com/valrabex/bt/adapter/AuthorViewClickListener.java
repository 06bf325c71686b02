/*
 * Forwards a click on an author row view to the adapter's item-click dispatch, after passing it to
 * the analytics agent.
 */
package com.valrabex.bt.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AuthorViewClickListener implements View.OnClickListener {
    //@formatter:off
    final AuthorHolder holder;
    //@formatter:on
    
    AuthorViewClickListener(AuthorHolder holder) {
        this.holder = holder;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The position comes from the holder at click time, not from when the listener was
        // created.
        holder.adapter.dispatchItemClick(holder.position, v);
    }
    
}
