package com.valrabex.bt.manager.collection;

import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;

/**
 * A page told by CollectionNotifier when a topic is collected (liked) or changed, or a comment of
 * it is added or removed.
 */
public interface CollectionObserver {

    default void onTopicAdded(TopicInfo topicInfo) {
    }

    default void onTopicLikeChanged(TopicInfo topicInfo) {
    }

    default void onTopicUpdated(TopicInfo topicInfo) {
    }

    default void onCommentAdded(TopicComment comment) {
    }

    default void onCommentRemoved(TopicComment comment) {
    }
}
