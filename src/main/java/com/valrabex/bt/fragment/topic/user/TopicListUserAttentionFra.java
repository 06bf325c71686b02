/*
 * Lists articles with photo covers from followed users, one page per request. Each page is fetched
 * as a TopicListResult, and toList unwraps its topic list for the base class. onActivityCreated
 * starts the first load, and item clicks keep the base behaviour and add a tracking event.
 */
package com.valrabex.bt.fragment.topic.user;

import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.fragment.topic.base.TopicListPhotoCoverBaseFra;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * 用户关注文章话题列表
 */
public class TopicListUserAttentionFra extends TopicListPhotoCoverBaseFra
{
	protected List<?> extractTopics(TopicListResult data)
    {
        return data.getTopic();
    }
	@Override
	protected @SuppressWarnings("rawtypes")
	List toList(Object entityO)
    {
        // The cast holds because getPageHttpParams asks for TopicListResult; a null page would
        // fail in extractTopics.
        return extractTopics((TopicListResult)entityO);
    }
	   @Override
	    public void onItemClick(int position, View view)
	    {
	        super.onItemClick(position, view);
	        trackEvent("CLICK_MAIN_TAB_COMMUNITY_TIMELINE_ARTICAL_TAB_ITEM");
	    }
	@Override
	protected void initData()
	{

	}

	@Override
	protected void initTitleView()
	{

	}

	@Override
	protected void initContentView()
	{
		setLoadingIconRes(DrawableIds.loading_topic_cover_list);
	    setLoadingTextRes(StringRes.loading_attention_topics);
		super.initContentView();

	}

	@Override
	protected HttpTaskParams getPageHttpParams(int page, int pageSize)
	{
		return new HttpTaskParams(TopicApi.attentionArticles(page, pageSize), TopicListResult.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		loadData(new Object[0]);
	}
}
