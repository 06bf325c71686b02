/*
 * Click span over "@nickname" and the colon in a reply. After reporting to VdsAgent it calls the
 * holder's onClick with replyView, whose comment_at_user id marks it as a tap on the replied-to
 * user.
 */
package com.valrabex.bt.adapter.comment.holder;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.view.BaseClickListener;

class ReplyUserClickListener extends BaseClickListener {

    final BaseCommentHolder holder;

    ReplyUserClickListener(BaseCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        holder.onClick(holder.replyView);
    }
}
