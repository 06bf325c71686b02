package com.valrabex.bt.callback;

import com.valrabex.bt.bean.topic.TopicComment;

/**
 * Told when a comment is published on, or removed from, a topic; a page overrides what it shows.
 */
public interface CommentActionCallback {

    default void onCommentAdded(TopicComment comment) {
    }

    default void onCommentRemoved(TopicComment comment) {
    }
}
