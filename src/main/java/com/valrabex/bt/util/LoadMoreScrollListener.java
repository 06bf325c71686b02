/*
 * Registers itself as the XListView's scroll listener. It shows an end-of-list toast once the user
 * reaches the bottom of a list that has rows and whose own load-more is off. Every scroll callback
 * is passed on to an optional delegate.
 */
package com.valrabex.bt.util;

import android.widget.AbsListView;

import com.rentalor.util.ToastUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.bt.StringRes;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener delegateListener;
    private XListView listView;
    /**
     * Lets the toast show once; cleared after it shows and set again only by enableLoadMore.
     */
    private boolean loadMoreEnabled = true;

    public LoadMoreScrollListener(XListView listView)
    {
        this(listView, null);
    }

    public LoadMoreScrollListener(XListView listView, AbsListView.OnScrollListener delegateListener)
    {
        this.listView = listView;
        this.listView.setOnScrollListener(this);
        this.delegateListener = delegateListener;
    }

    public void enableLoadMore()
    {
        loadMoreEnabled = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // 滚动到底部且列表有内容时只提示一次
        if (loadMoreEnabled && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && ((totalItemCount - (listView.getHeaderViewsCount() + listView.getFooterViewsCount())) > 0)
                && !listView.isLoadMoreEnabled())
        {
            ToastUtils.showResId(StringRes.listEndTip);
            loadMoreEnabled = false;
        }
        if (delegateListener != null)
        {
            delegateListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (delegateListener != null)
        {
            delegateListener.onScrollStateChanged(view, scrollState);
        }
    }
}
