/*
 * Search result page that lists topics, requested with type "1". A tap on an item opens the topic
 * detail screen through startWithFirstRead and passes the base class's statistics hook the row
 * "1".
 */
package com.valrabex.BanTang.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.DataAdapter;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.activity.topic.TopicInfoAct;
import com.valrabex.BanTang.adapter.search.TopicAdapter;
import com.valrabex.BanTang.api.CategoryApi;
import com.valrabex.BanTang.bean.search.Topic;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

// 专题列表
public class TopicResultPageFra extends BaseResultPageFra<List<Topic>>
{

	private TopicAdapter topicAdapter;

	/**
	 * Argument keys match those read by BaseResultPageFra.initData.
	 */
	public static TopicResultPageFra newInstance(Context context, String key, int page)
	{
		Bundle bundle = new Bundle();
		bundle.putString("searchKey", key);
		bundle.putInt("position", page);
		return (TopicResultPageFra) Fragment.instantiate(context, TopicResultPageFra.class.getName(), bundle);
	}

	@Override
	protected DataAdapter createAdapter()
	{
		topicAdapter = new TopicAdapter();
		// This fragment receives item clicks through onItemViewClick.
		topicAdapter.setOnItemViewClickListener(this);
		return topicAdapter;
	}

	@Override
	protected RequestParams getPageRequest(int sinceId, int nextOffset)
	{
		// Unlike the post and product pages, the key is passed through StringUtil.filterNull, and
		// the field itself is left unchanged.
		HttpRequest request = CategoryApi.search(StringUtil.filterNull(searchKey), "1", sinceId, nextOffset);
		return new RequestParams(request, Topic.class);
	}

	@Override
	protected RequestParams getRefreshRequest(Object... params)
	{
		// A refresh reuses the paged request with the current sinceId and nextOffset.
		return getPageRequest(getSinceId(), getNextOffset());
	}

	@Override
	public void onItemViewClick(int position, View view)
	{
		Topic topic = topicAdapter.getItem(position);
		// The topic id from the clicked row and the value "1" go to the detail screen.
		TopicInfoAct.startWithFirstRead(getActivity(), topic.getId(), "1");
		logStatistics("1", topic.getId(), "2");
	}

	@Override
	protected void initContentView()
	{
		super.initContentView();
		getListView().setAdapter(topicAdapter);
	}
}
