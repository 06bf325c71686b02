/*
 * Handles a tap on a comment's nickname link. It tags the tapped widget with that comment's user
 * id, then passes the click to the adapter with the row's position, so the click handler can read
 * the tag.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.view.BaseClickListener;

class CommentClickListener extends BaseClickListener {
    final PostComment comment;
    final PostDetailViewHolder holder;

    CommentClickListener(PostDetailViewHolder holder, PostComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        // The tag has to be set before dispatching, because the adapter's click handling gets only
        // the position and the widget.
        widget.setTag(comment.getUser_id());
        holder.adapter.dispatchItemClick(holder.position, widget);
    }
}
