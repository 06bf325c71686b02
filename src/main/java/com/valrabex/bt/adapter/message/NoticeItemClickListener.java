/*
 * Handles a tap on the body part of a notice's content span. It reports the tap to GrowingIO, then
 * takes the same notice-click dispatch path as tapping the row itself.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.view.BaseClickListener;

class NoticeItemClickListener extends BaseClickListener {

    final NoticeMsgViewHolder holder;

    NoticeItemClickListener(NoticeMsgViewHolder holder){
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        holder.adapter.dispatchNoticeClick(holder.position);
    }
}
