package com.valrabex.bt.adapter.main;

import com.valrabex.bt.adapter.topic.ListAdapterHost;
import com.valrabex.bt.bean.topic.Topic;

/**
 * The topic list of the older home's category page (activity.main.HomeTopicPageFra): the rows of an
 * older cover list.
 */
public class TopicListAdapter extends ListAdapterHost<Topic> {
}
