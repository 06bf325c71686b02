/*
 * Callbacks that the comment action menu fires for the reply, delete and report choices.
 */
package com.valrabex.bt.adapter.comment.action;

public interface CommentMenuCallback {
    void onReply();

    void onDelete();

    void onReport();
}
