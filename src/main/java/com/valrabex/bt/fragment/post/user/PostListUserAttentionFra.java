/*
 * Shows the paged list of posts from accounts the logged-in user follows, built on the shared
 * scrolling post list. onActivityCreated registers with the user-follow and follow singletons and
 * starts the first request; onDestroy unregisters both. Each page comes from myAttentionPosts, and
 * its rows are taken from the PostDetailListResult.
 */
package com.valrabex.bt.fragment.post.user;

import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.bean.post.PostDetailListResult;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.observer.user.follow.UserFollowEvent;
import com.valrabex.bt.observer.user.follow.UserFollowListener;
import com.valrabex.bt.observer.user.follow.UserFollowManager;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PostListUserAttentionFra extends PostListDetailScrollableFra implements AccountChangeListener, UserFollowListener
{
    /**
     * 注册监听.
     */
    private void registerListeners()
    {
        UserFollowManager.getInstance().addListener(this);
        FollowManager.getInstance().addListener(this);
    }

    /**
     * 取消监听.
     */
    private void unregisterListeners()
    {
        UserFollowManager.getInstance().removeListener(this);
        FollowManager.getInstance().removeListener(this);
    }

    protected List<?> extractList(PostDetailListResult result)
    {
        // A null result yields a null list instead of throwing.
        return result != null ? result.getList() : null;
    }

    @Override
    public void onFollowChanged(FollowEvent followEvent)
    {
        if (!isFinishing() && followEvent == null)
        {
        }
    }

    @Override
    public void onUserFollowChanged(UserFollowEvent event)
    {
        if (!isFinishing() && event == null)
        {
        }
    }

    @Override
    protected HttpRequest createRequest(int pageIndex, int pageSize)
    {
        // pageIndex and pageSize come from the superclass paging; the third argument is always an
        // empty string here.
        return new HttpRequest(CommunityApi.myAttentionPosts(pageIndex, pageSize, ""), PostDetailListResult.class);
    }

    @Override
    protected List toList(Object resultObj)
    {
        // The cast matches the PostDetailListResult class given to the request in createRequest.
        return extractList((PostDetailListResult) resultObj);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // Called after super.initViews, so the superclass setup runs first and pull-to-refresh is
        // switched on afterwards.
        setRefreshEnabled(true);
        setLoadingIconRes(DrawableIds.icAttentionPostTip);
        setLoadingTextRes(StringRes.attentionPostTip);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Listeners are added before the first request and removed in onDestroy.
        registerListeners();
        executeHttpTask();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterListeners();
    }
}
