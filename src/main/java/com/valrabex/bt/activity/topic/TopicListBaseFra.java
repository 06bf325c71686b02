/*
 * Base for topic list fragments. It starts a refresh and registers with CollectionNotifier once
 * the activity exists, and unregisters on destroy. Topic-added and like-changed events are passed
 * to the list's AdapterHost, and comment events are ignored.
 */
package com.valrabex.bt.activity.topic;

import android.os.Bundle;

import com.rentalor.adapter.BaseListAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.topic.AdapterHost;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.manager.collection.CollectionNotifier;
import com.valrabex.bt.manager.collection.CollectionObserver;

/**
 * 处理话题点赞，处理话题列表的更新
 */
public abstract class TopicListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements CollectionObserver {

	protected AdapterHost<? extends Topic> getTypedAdapter() {
		// Calls the superclass getListAdapter, not the override below, so the two methods don't
		// recurse. The cast requires the adapter to be an AdapterHost.
		return (AdapterHost<? extends Topic>) super.getListAdapter();
	}

	public String getTitle(){
		return getTypedAdapter().getTitle();
	}
    
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startRefresh();
        CollectionNotifier.getInstance().register(this);
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		CollectionNotifier.getInstance().unregister(this);
	}
	
	@Override
	public void onTopicAdded(TopicInfo topicInfoResult) {
		// Events are dropped when the fragment is finishing or the topic is null. Otherwise the
		// adapter applies them.
		if (isFinishing() || topicInfoResult == null) {
			return;
		}
		getTypedAdapter().onTopicAdded(topicInfoResult);
	}

	@Override
	public void onTopicLikeChanged(TopicInfo topicInfoResult) {
		if (isFinishing() || topicInfoResult == null) {
			return;
		}
		getTypedAdapter().onTopicLikeChanged(topicInfoResult);
	}

    @Override
    public void onCommentAdded(TopicComment topicComment) {
        
    }

    @Override
    public void onCommentRemoved(TopicComment topicComment) {
        
    }

	@Override
	public BaseListAdapter getListAdapter() {
		// Callers of getListAdapter get the same cast adapter host.
		return getTypedAdapter();
	}
}
