package com.valrabex.bt.observer.topic;

import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

/**
 * Told by CommentPublisher when a topic's comments, like state or content change. The pages name
 * the same events differently, so each event has all of its names and a page overrides the ones
 * it uses.
 */
public interface TopicDetailListener {

    /** A comment was published; its local target id is the topic's id. */
    default void onCommentAdded(Comment comment) {
    }

    default void onCommentDeleted(Comment comment) {
    }

    default void onCommentRemoved(Comment comment) {
    }

    default void onTopicLikeChanged(TopicDetail topic) {
    }

    default void onTopicDetailUpdated(TopicDetail topic) {
    }

    default void onTopicDetailUpdate(TopicDetail topic) {
    }

    default void onTopicUpdated(TopicDetail topic) {
    }

    default void onTopicDetailChanged(TopicDetail topic) {
    }

    default void onTopicPublished(TopicDetail topic) {
    }

    default void onTopicRemoved(TopicDetail topic) {
    }

    /** The topic with this id was edited and should be loaded again. */
    default void onTopicIdChanged(String topicId) {
    }
}
