/*
 * Post-detail list meant to sit inside a scrollable container. getScrollableView exposes the list
 * view, and pull-to-refresh, scroll loading and overscroll are all turned off. Each request is
 * built by the subclass's createRequest from the current page start and page size.
 */
package com.valrabex.bt.fragment.post;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.lib.http.HttpFrameParams;

/**
 * PostListDetailScrollableFra.
 * 可滑动的文章列表Fragment
 */
public  abstract  class PostListDetailScrollableFra<T> extends PostListDetailFra<T> implements ItemClickListener, ScrollableContainer, AppConstants
{
    @Override
    public View getScrollableView() {
        return getListView();
    }

    @Override
    public void onPostDeleted(PostDetail postDetail) {
        super.onPostDeleted(postDetail);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected HttpFrameParams getRequestParams(Object... params)  {
        return createRequest(getPageStart() ,getPageSize());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is disabled here; scroll loading is disabled separately in
        // onActivityCreated.
        setRefreshEnabled(false);
        getListView().setOverScrollMode(ListView.OVER_SCROLL_NEVER);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)  {
        super.onActivityCreated(savedInstanceState);
        // Set after super, once the parent setup has run.
        setScrollLoadEnabled(false);
    }

}
