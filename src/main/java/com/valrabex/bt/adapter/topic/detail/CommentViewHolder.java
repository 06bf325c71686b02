/*
 * Binds one Comment row from the owning topic-detail adapter and sends taps to that adapter's
 * dispatchItemClick with the tapped view.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.comment.holder.BaseCommentHolder;
import com.valrabex.bt.bean.comment.Comment;

final class CommentViewHolder extends BaseCommentHolder {

    final TopicDetailBaseAdapter owner;

    CommentViewHolder(TopicDetailBaseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        Comment coment = (Comment) owner.getItem(position);
        bindComment(coment, owner.topicId);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }

    /**
     * bindData passes owner.topicId into this helper, where it arrives under the name authorId.
     * The helper hands it on unchanged as the second argument of the inherited two-argument
     * bindData.
     */
    private void bindComment(Comment comment, String authorId) {
        bindData(comment, authorId);
    }
}
