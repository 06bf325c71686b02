package com.valrabex.bt.observer.collection;

import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;

/**
 * The product list of a topic page: told of the topic's likes and comments by
 * manager.collection.CollectionNotifier (registerObserver).
 */
public interface CollectionObserver {

    void onTopicLikeChanged(TopicInfo topicInfo);

    void onTopicUpdated(TopicInfo topicInfo);

    void onCommentAdd(TopicComment comment);

    void onCommentRemove(TopicComment comment);
}
