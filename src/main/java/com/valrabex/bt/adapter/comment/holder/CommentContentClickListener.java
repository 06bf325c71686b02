/*
 * Click span over a plain comment's text. It reports the tap to VdsAgent and then calls the
 * holder's onClick with contentView, so a tap on the text is handled like a tap on the content
 * view.
 */
package com.valrabex.bt.adapter.comment.holder;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.view.BaseClickListener;

class CommentContentClickListener extends BaseClickListener {

    final BaseCommentHolder holder;

    CommentContentClickListener(BaseCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        holder.onClick(holder.contentView);
    }
}
