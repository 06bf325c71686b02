/*
 * Lists the topics another user has published, one page per request, with the user id taken from
 * the fragment arguments. newInstance stores that id under "userId", getPageHttpParams reads it
 * back for each page, and onActivityCreated starts the first load. Item clicks keep the base
 * behaviour and add a tracking event.
 */
package com.valrabex.bt.fragment.topic.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.fragment.topic.base.TopicListPublishOthersBaseFra;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * Description :其他用户发表的话题列表
 */
public class TopicListPublishUserOtherFra extends TopicListPublishOthersBaseFra<List<Topic>>
{
    public static TopicListPublishUserOtherFra newInstance(Context context, String userId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        // Fragment.instantiate sets the bundle as the fragment arguments, which is where
        // getArgumentString later finds the id.
        return (TopicListPublishUserOtherFra)instantiate(context, TopicListPublishUserOtherFra.class
                .getName(), bundle);
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // The base handling runs first, then the event is tracked.
        super.onItemClick(position, view);
        trackEvent("CLICK_OTHER_PERSONAL_CENTER_ARTICLES_PUBLISHED");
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
        //初始化列表显示参数
        setLoadingIconRes(DrawableIds.loading_topic_list);
        setLoadingTextRes(StringRes.loading_published_topics);
        super.initContentView();
    }

    @Override
    protected HttpTaskParams getPageHttpParams(int page, int pageSize)
    {
        return new HttpTaskParams(TopicApi.userPublishedTopics(getArgumentString("userId"), page, pageSize), Topic.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        loadData(new Object[0]);
    }
}
