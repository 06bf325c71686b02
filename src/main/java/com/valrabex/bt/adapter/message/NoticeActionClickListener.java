/*
 * Handles a tap on the trailing action link inside a notice's content span. It reports the tap to
 * GrowingIO, then calls the adapter's action dispatch with the holder's position at click time.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.view.BaseClickListener;

class NoticeActionClickListener extends BaseClickListener {

    final NoticeMsgViewHolder holder;

    NoticeActionClickListener(NoticeMsgViewHolder holder){
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        holder.adapter.dispatchActionClick(holder.position);
    }
}
