/*
 * Forwards every comment click from the adapter to the fragment's menu-or-report handler,
 * unchanged, with the same position and comment it received.
 */
package com.valrabex.bt.activity.post;

import com.valrabex.bt.activity.post.PostCommentListAct.PostCommentFra;
import com.valrabex.bt.adapter.community.OnPostCommentClickListener;
import com.valrabex.bt.bean.comment.PostComment;

class PostCommentItemListener implements OnPostCommentClickListener
{
    final PostCommentFra fragment;

    PostCommentItemListener(PostCommentFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCommentClick(int position, PostComment comment)
    {
        fragment.showCommentMenuOrReport(position, comment);
    }
}
