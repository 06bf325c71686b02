package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.BaseListAdapter;
import com.valrabex.bt.bean.topic.TopicInfo;

/**
 * The adapter of an older topic list page (activity.topic.TopicListBaseFra): it names the list and
 * applies the topic events the page hears from CollectionNotifier.
 */
public abstract class AdapterHost<T> extends BaseListAdapter<T> {

    public abstract String getTitle();

    /** A topic was collected. */
    public abstract void onTopicAdded(TopicInfo topicInfo);

    /** A topic's like (collect) state changed. */
    public abstract void onTopicLikeChanged(TopicInfo topicInfo);
}
