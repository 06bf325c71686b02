/*
 * List view with a load-more footer and a near full-height empty view. init adds both as footers
 * and hides them until callers show them. Callers drive paging state through setHasMore and
 * setLoadingMore, and notifyLoadMore forwards to the registered LoadMoreListener, doing nothing
 * when none is set.
 */
package com.valrabex.BanTang.activity.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.Listview.XListViewFooter;
import com.rentalor.view.exlistview.ExListView;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.listener.ActionListener;

public class TabExListView extends ExListView implements ActionListener {
    protected boolean isRefreshing, isLoading;
    private boolean loadingMore = false;
    private boolean hasMore = true;
    private LoadMoreListener loadMoreListener;
    private View emptyView;
    private XListViewFooter footer;
    private Context context;

    public TabExListView(Context context) {
        super(context);
        init(context);
    }

    public TabExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.context = context;

        footer = new XListViewFooter(context);
        addFooter(footer);
        // 默认状态，逻辑处理: 隐藏加载更多. 在单独方法里面设置处理
        hideFooter();

        emptyView = LayoutInflater.from(context).inflate(R.layout.list_empty_post, null);
        emptyView.findViewById(R.id.ivEmptyMsg)
                .setOnClickListener(new RetryClickListener(this));
        // The minimum height is the inherited screenHeight minus 100dp in pixels. For example, a
        // 1920 px screen where 100dp converts to 300 px gives 1620 px, so the empty view nearly
        // fills the screen.
        emptyView.setMinimumHeight(screenHeight - DensityUtil.dip2px(100.0F));
        addFooter(emptyView);
        ViewUtils.hideView(emptyView);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void showEmptyView() {
        ViewUtils.showView(emptyView);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        // Only clearing the flag touches the footer; passing true does not show it, so callers
        // must call showFooter themselves.
        if (loadingMore == false) {
            hideFooter();
        }
    }

    public void hideEmptyView() {
        ViewUtils.hideView(emptyView);
    }

    public void showFooter() {
        ViewUtils.showView(footer);

    }

    public void hideFooter() {
        ViewUtils.hideView(footer);
    }
}
