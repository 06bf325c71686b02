/*
 * Receives PostActionManager events. notifyListeners maps each event-key prefix to exactly one of
 * these four methods.
 */
package com.valrabex.bt.post.action;

import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostDetail;

/**
 * 帖子操作监听器.
 */
public interface PostActionListener {

    void onPostLikeChanged(PostDetail post);

    void onPostDeleted(PostDetail post);

    void onCommentPublished(PostComment comment);

    void onCommentDeleted(PostComment comment);
}
