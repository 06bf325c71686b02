/*
 * Topic list base whose adapter is a ListAdapterHost. initViews creates the adapter and sets it on
 * the XListView, and a tap on any item child opens TopicDetailAct for that topic's id.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.OnItemChildClickListener;
import com.valrabex.bt.adapter.topic.AdapterHost;
import com.valrabex.bt.adapter.topic.ListAdapterHost;
import com.valrabex.bt.bean.topic.Topic;

/**
 * 处理话题点赞，处理话题列表的更新及点击进入详情
 */
public abstract class TopicListCoverBaseFra<T> extends TopicListBaseFra<T> implements OnItemChildClickListener {
	protected ListAdapterHost<? extends Topic> getCoverAdapter() {
		// Narrows the parent's adapter to ListAdapterHost, so the list's adapter must be one.
		return (ListAdapterHost<? extends Topic>) super.getTypedAdapter();
	}

	@Override
	protected AdapterHost getTypedAdapter() {
		return getCoverAdapter();
	}

	@Override
	public void onItemChildClick(int adapterPosition, View view) {
		// An item that is not a Topic fails the cast. A null item opens nothing.
		Topic topic = (Topic) getCoverAdapter().getItem(adapterPosition);
		if(topic != null){
			TopicDetailAct.launch(getActivity(), topic.getId());
		}
	}

	@Override
	protected void initViews() {
		ListAdapterHost<Topic> adapter = new ListAdapterHost<Topic>();
		adapter.setOnItemChildClickListener(this);

		getXListView().setAdapter(adapter);
	}
	
	@Override
	public BaseListAdapter getListAdapter() {
		return getCoverAdapter();
	}
}
