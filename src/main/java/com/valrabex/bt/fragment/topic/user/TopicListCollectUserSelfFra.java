/*
 * Lists the topics the user has collected and keeps that list in step with like changes made on
 * detail pages. Unliking removes the topic from the adapter at once, while a new like only sets
 * pendingRefresh. onStart then runs refreshIfPending, which either reloads an empty list or
 * scrolls to the top and posts refreshTask2 after 300 ms. The first page is requested from
 * onActivityCreated.
 */
package com.valrabex.bt.fragment.topic.user;

import android.content.Context;
import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.fragment.topic.base.TopicListCollectMineBaseFra;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * 用户收藏的话题列表
 */
public class TopicListCollectUserSelfFra extends TopicListCollectMineBaseFra<List<Topic>>
{
    //是否需要刷新
private boolean pendingRefresh;
    private final Runnable refreshTask2 = new TopicListCollectUserSelfRefresher(this);

    /**
     * Runs on each onStart and acts once per pending flag, clearing the flag afterwards.
     */
    private void refreshIfPending()
    {
        if (pendingRefresh) {
        	// An empty list has nothing to scroll, so it takes a full load instead of the delayed
        	// task.
        	if (getAdapter().isEmpty()) {
                loadData(new Object[0]);
            } else {
                getListView().setSelectionFromTop(0, 0);
                // Removing first keeps a single queued task when onStart comes twice within 300
                // ms.
                getListView().removeCallbacks(refreshTask2);
                getListView().postDelayed(refreshTask2, 300L);
            }
            pendingRefresh = false;
        }
    }

    public static TopicListCollectUserSelfFra newInstance(Context context, String userId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        return (TopicListCollectUserSelfFra)instantiate(context,
                TopicListCollectUserSelfFra.class.getName(), bundle);
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected HttpTaskParams getPageHttpParams(int page, int pageSize)
    {
        return new HttpTaskParams(TopicApi.userCollectedTopics(
        		"",
                page, pageSize), Topic.class);
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    protected void initContentView()
    {
        onLoadStart(20);
        setLoadingIconRes(DrawableIds.loading_topic_list);
        setLoadingTextRes(StringRes.loading_collected_topics);
        setUnlimitedPage(true);
        super.initContentView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        loadData(new Object[0]);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        refreshIfPending();
    }
    
    @Override
    public void onTopicDetailChanged(TopicDetail detail)
    {
        if (detail != null) {
            if (detail.islike()) {
                // 新收藏，返回时刷新列表
                pendingRefresh = true;
            } else {
                // 取消收藏，从列表移除
                getAdapter().removeItem(detail);
            }
        }
    }
}
