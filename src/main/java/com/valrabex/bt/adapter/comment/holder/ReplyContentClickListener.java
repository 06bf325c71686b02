/*
 * Click span over the text that follows the reply prefix. After reporting to VdsAgent it calls the
 * holder's onClick with contentView, so a tap on the reply body counts as a content tap.
 */
package com.valrabex.bt.adapter.comment.holder;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.view.BaseClickListener;

class ReplyContentClickListener extends BaseClickListener {

    final BaseCommentHolder holder;

    ReplyContentClickListener(BaseCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        holder.onClick(holder.contentView);
    }
}
