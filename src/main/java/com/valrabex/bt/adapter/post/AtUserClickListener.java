/*
 * Forwards a tap on a comment's mention to the holder's adapter as an item click at the holder's
 * current position. Before that, it tags the tapped view with the mentioned user's id, so the
 * click handler can read the id from the tag.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.view.BaseClickListener;

class AtUserClickListener extends BaseClickListener {

    final PostDetailViewHolder outerAdapter;
    final PostComment comment;

    AtUserClickListener(PostDetailViewHolder outerAdapter, PostComment comment) {
        this.outerAdapter = outerAdapter;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        v.setTag(comment.getAtUserId());
        outerAdapter.adapter.dispatchItemClick(outerAdapter.position, v);

    }
}
