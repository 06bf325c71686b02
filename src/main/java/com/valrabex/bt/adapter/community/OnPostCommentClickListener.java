/*
 * Receives a tap on a post comment, along with a which code and the tapped comment.
 */
package com.valrabex.bt.adapter.community;

import com.valrabex.bt.bean.comment.PostComment;

public interface OnPostCommentClickListener {
    void onCommentClick(int which, PostComment postComment);
}
