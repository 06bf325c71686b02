package com.valrabex.bt.activity.aframe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpFrameCallback;
import com.valrabex.lib.http.HttpFrameParams;
import com.valrabex.lib.http.HttpFrameResult;
import com.valrabex.lib.http.HttpTaskListener;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTaskParams;
import com.valrabex.lib.http.HttpTaskResult;
import com.valrabex.lib.httptask.BanTangResponse;

import java.util.Collection;
import java.util.List;

/**
 * Adds pull-to-refresh and paging on an XListView. Refresh and load-more never overlap: each one
 * cancels the other before it starts.
 */
public abstract class BtHttpFrameXlvFragment<T> extends BtHttpFrameLvFragment<T> {

    private int pageSize = 10;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int pageStart = 0;
    private int currentPage = 0;
    private boolean scrollLoadEnabled = true;
    private boolean unlimitedPage;// 是否无限翻页（翻页接口不根据当前请求页数是否小于pageSize来判断还有没有更多，只有请求回来的内容为空才代表请求完）。

    public XListView getListView() {
        return listView;
    }

    protected int getPageSize() {
        return pageSize;
    }

    protected int getPageStart() {
        return pageStart;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void autoRefresh() {
        listView.startRefresh(true);
    }

    /* Refresh */

    ErrorCallback errorCallback;

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void refresh() {
        if (!isFinishing()) {
            cancelLoadMore();// 未处理完不执行重叠执行。

            // Reset before the request so requestPage asks for the first page; renderList sets it
            // again when the page arrives.
            currentPage = pageStart;
            requestPage(currentPage, pageSize);
        }
    }

    HttpTask refreshTask;

    public boolean isRefreshing() {
        return refreshTask != null && refreshTask.isRunning();
    }

    /**
     * Does nothing when no refresh is running, so repeated calls are harmless. stopRefresh keeps
     * the header from spinning after the abort.
     */
    protected void cancelRefresh() {
        if (isRefreshing()) {
            refreshTask.abort();
            refreshTask = null;

            listView.stopRefresh();
        }
    }

    protected void onRefreshStart() {

    }

    /* LoadMore */

    HttpTask loadMoreTask;
    boolean hasRequested;

    protected boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void loadMore() {
        if (!isFinishing()) {
            cancelRefresh();// 都未处理完不执行重叠执行。

            // currentPage advances only in renderList after a page arrives, so a failed load-more
            // asks for the same page again. Example: pageStart 0, first load-more requests 1,
            // success makes currentPage 1, the next request is 2.
            HttpFrameParams request = createRequest(currentPage + 1, pageSize);
            loadMoreTask = new HttpTask(request.httpParams);
            loadMoreTask.setListener(loadMoreListener(request));
            loadMoreTask.execute();
        }
    }

    protected boolean isLoadingMore() {
        return loadMoreTask != null && loadMoreTask.isRunning();
    }

    protected void cancelLoadMore() {
        if (isLoadingMore()) {
            loadMoreTask.abort();
            loadMoreTask = null;

            listView.stopLoadMore();
        }
    }

    protected void onRequestStart() {

    }

    /** Lets callbacks of other packages report that a page request has started. */
    public void notifyRequestStart() {
        onRequestStart();
    }

    protected void onDataLoaded() {

    }

    protected HttpFrameCallback<?> createLoadMoreCallback(HttpFrameParams request) {
        return new LoadMoreCallback(this, request.modelClass);
    }

    /**
     * The load-more callback of a screen that pages with its own callback; the default is
     * createLoadMoreCallback's.
     */
    protected HttpTaskListener<?> applyAdapter(com.valrabex.lib.http.HttpTask request) {
        return createLoadMoreCallback(request);
    }

    /** The load-more callback of a screen whose pages are HttpTaskParams requests. */
    protected com.valrabex.lib.http.HttpTaskCallback<?> createLoadMoreCallback(HttpTaskParams request) {
        return createLoadMoreCallback((HttpFrameParams) request);
    }

    /** The load-more callback of a screen whose pages are HttpRequest requests. */
    protected com.valrabex.lib.http.HttpCallback<?> createCallback(com.valrabex.lib.http.HttpRequest request) {
        return createLoadMoreCallback((HttpFrameParams) request);
    }

    /** Picks the load-more hook that matches the kind of request the screen builds. */
    private com.valrabex.lib.http.HttpTaskCallback<?> loadMoreListener(HttpFrameParams request) {
        if (request instanceof com.valrabex.lib.http.HttpTask) {
            return applyAdapter((com.valrabex.lib.http.HttpTask) request);
        } else if (request instanceof HttpTaskParams) {
            return createLoadMoreCallback((HttpTaskParams) request);
        } else if (request instanceof com.valrabex.lib.http.HttpRequest) {
            return createCallback((com.valrabex.lib.http.HttpRequest) request);
        }
        return createLoadMoreCallback(request);
    }

    protected void onResponseStart(HttpFrameResult<T> data) {
        onTaskResult(data);
        if (data instanceof HttpResponse) {
            onRefreshed((HttpResponse) data);
        }
    }

    protected void onResponseEnd(HttpFrameResult<T> data) {
        onTaskResult(data);
        if (data instanceof HttpResponse) {
            onLoadMoreDone((HttpResponse) data);
        }
    }

    /** The response of a pull refresh, before its page is shown. */
    protected void onRefreshed(HttpResponse response) {
    }

    /** The network response of a frame load, before its page is shown. */
    protected void onLoadDone(HttpResponse response) {
    }

    /** The response of a next page. */
    protected void onLoadMoreDone(HttpResponse response) {
    }

    @Override
    protected boolean onFrameSaveCache(BanTangResponse<T> resp) {
        if (resp != null) {
            onLoadDone(resp);
        }
        return super.onFrameSaveCache(resp);
    }

    /**
     * Load-more appends, refresh replaces. onDataLoaded runs after the adapter data changes but
     * before notifyDataSetChanged, so the hook can still adjust the adapter data.
     */
    protected void renderList(List<?> dataList, boolean isLoadMore) {
        BaseListAdapter<?> adapter = getListAdapter();
        if (isLoadMore) {
            // With pageSize 10, a page of 7 items turns load-more off. In unlimited mode only an
            // empty page does.
            int dataListSize = CollectionUtils.size(dataList);
            adapter.addData(dataList);

            onDataLoaded();

            adapter.notifyDataSetChanged();

            // 刷新翻页相关设置。
            listView.setPullLoadEnable(unlimitedPage ? dataListSize > 0 : dataListSize >= pageSize);

            // Advanced only here, after a page has been appended successfully.
            currentPage++;

        } else {
            int dataListSize = CollectionUtils.size(dataList);
            adapter.setData(dataList);

            onDataLoaded();

            adapter.notifyDataSetChanged();

            // An empty first page turns off both pull gestures, whatever the enabled flags say.
            if (dataListSize == 0) {
                listView.setPullRefreshEnable(false);
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullRefreshEnable(refreshEnabled);

                if (loadMoreEnabled) {
                    listView.setPullLoadEnable(unlimitedPage ? dataListSize > 0 : dataListSize >= pageSize);
                } else {
                    listView.setPullLoadEnable(false);
                }
            }

            currentPage = pageStart;
        }
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    @Override
    protected boolean invalidateContent(T data) {
        onResultReceived(data);
        return handleLoadedResult(data);
    }

    /** Shows a first page; true when the list then holds items. */
    @SuppressWarnings("unchecked")
    protected boolean handleLoadedResult(Object data) {
        // onSorted may reorder the page, onLoaded shows it (by default through applyListResult).
        onSorted(data);
        onLoaded(data);
        BaseListAdapter<?> adapter = getListAdapter();
        return adapter != null && !adapter.isEmpty();
    }

    /** Each page's data (first page or next page) as it arrives, before it is shown. */
    protected void onResultReceived(Object data) {
        onDataReceived(data);
    }

    /** The name some screens give onResultReceived's hook. */
    protected void onDataReceived(Object data) {
    }

    /**
     * Each parsed response of the list's requests (from the network or, for onCacheTaskResult,
     * the cache), before its data is handled.
     */
    protected void onTaskResult(HttpTaskResult result) {
    }

    protected void onCacheTaskResult(HttpTaskResult result) {
    }

    @Override
    protected void onFrameTaskResponse(BanTangResponse<T> resp, boolean fromCache) {
        if (fromCache) {
            onCacheTaskResult(resp);
        } else {
            onTaskResult(resp);
        }
    }

    /** Runs on each loaded page before it is shown. */
    protected void onSorted(Object result) {
    }

    protected void onLoaded(Object result) {
        applyListResult(result);
    }

    /** Shows a page as the list's whole content; returns whether it held items. */
    @SuppressWarnings("unchecked")
    protected boolean applyListResult(Object result) {
        List<?> dataList = toList((T) result);
        renderList(dataList, false);
        // Goes through renderList so the paging flags and currentPage are reset along with the
        // data.
        return !CollectionUtils.isEmpty((Collection) dataList);
    }

    @Override
    protected boolean executeFrameCache(Object... params) {
        // Once set, RefreshCallback checks responses with handleTaskData instead of the default
        // check.
        hasRequested = true;
        return super.executeFrameCache(params);
    }

    protected void requestPage(int currentPage, int pageSize) {
        onRequestPre();
        HttpFrameParams request = createRequest(currentPage, pageSize);
        // Stored so isRefreshing and cancelRefresh can reach it; the callbacks set it back to
        // null.
        refreshTask = new HttpTask(request.httpParams);
        refreshTask.setListener(new RefreshCallback(this, request.modelClass));
        refreshTask.execute();
    }

    /**
     * For screens that count their pages themselves: the next load-more asks for the page after
     * this one.
     */
    protected void setPageStart(int pageStart) {
        this.pageStart = pageStart;
        this.currentPage = pageStart;
    }

    protected int getInitialPage() {
        return pageStart;
    }

    /**
     * Hooks run while the frame is built: the arguments first (initArguments, then readArguments),
     * then the adapters, the list views last.
     */
    protected void initParams() {
        super.initParams();
        readArguments();
        onPrepare();
        initAdapters();
    }

    /** Creates the list's adapters and loaders; runs before initViews sets up the list. */
    protected void initAdapters() {
    }

    /** The page the next load-more asks for follows this one (refresh asks for getPageStart). */
    protected void setNextPageStartIndex(int index) {
        setCurrentPage(index);
    }

    protected String getSimpleTag() {
        return getLogTag();
    }

    /** Loads the list's first page from the network, showing the loading state meanwhile. */
    protected boolean loadListData() {
        return loadFrameData();
    }

    /**
     * Runs a side request (a header's data) as the page's load: the content makes way for the
     * loading view until the listener goes on to the list load.
     */
    protected <R> boolean executeFrameHttpTask(int what, com.rentalor.http.params.HttpTaskParams params, com.valrabex.lib.httptask.BanTangJsonListener<R> listener) {
        if (isHttpTaskRunning(what)) {
            return false;
        }
        hideContent();
        clearEmptyText();
        showLoading();
        return executeHttpTask(what, params, listener);
    }

    /** Shows the failure view of a request that failed with this code and message. */
    protected void showFailedView(int errorCode, String message) {
        hideContent();
        onHttpTaskFailed(errorCode, message);
    }


    /** A tap on a row, for screens that take row taps through the list. */
    public void onListItemClick(int position, View view) {
    }

    protected ImageView addBackIcon() {
        return addTitleLeftBackView();
    }

    protected TextView initTitle(String title) {
        return addTitleMiddleTextView(title);
    }

    protected ImageView addTitleIcon(int resId, View.OnClickListener listener) {
        return addTitleRightImageView(resId, listener);
    }

    protected FrameLayout getRootFrame() {
        return getFrameView();
    }

    public void showContentView() {
        showContent();
    }

    public void hideLoadingView() {
        hideLoading();
    }

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Before a page request is sent. */
    protected void onRequestPre() {
    }

    /** A page request failed. */
    protected void onRequestFailed(int errorCode, String message) {
    }

    protected void onNetworkError(int errorCode, String message) {
        onRequestFailed(errorCode, message);
        showToast(StringRes.refreshFailed);
    }

    public void setUnlimitedPage(boolean unlimitedPage) {
        this.unlimitedPage = unlimitedPage;
    }

    @Override
    protected boolean executeRefresh(Object... query) {
        hasRequested = true;
        return super.executeRefresh(query);
    }

    @Override
    protected HttpFrameParams getRequestParams(Object... query) {
        // Frame loads always ask for the first page at the current size.
        return createRequest(getPageStart(), getPageSize());
    }

    protected void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void onRequestError(int errorCode, String message) {

    }

    /** A frame load (loadData) goes the way of a first page: checkResult, then onDataLoaded. */
    @Override
    protected void onRequestSuccess(Object result) {
        hideLoading();
        handleResult((T) result);
    }

    protected void handleResult(T data) {
        if (checkResult(data) && invalidateContent(data)) {
            clearEmptyIcon();
            showContent();
        } else {
            hideContent();
            refreshEmptyState();
        }
        onDataLoaded(data);
    }

    /**
     * Whether a first page may be shown; the default takes every answer.
     */
    protected boolean checkResult(T data) {
        return true;
    }

    /**
     * Runs after a first page has been shown (or found empty), for screens that load more once
     * the page is there.
     */
    protected boolean onDataLoaded(T data) {
        return true;
    }

    @Override
    protected boolean showRefreshOnList(boolean isPullUp) {
        // Acts only on pull-up with a connected network and a list that allows refresh; otherwise
        // it returns false and leaves the list alone.
        if (!isPullUp || !NetworkUtils.isNetworkConnected() || !listView.canRefresh()) {
            return false;
        }

        listView.startRefresh(scrollLoadEnabled);

        return true;
    }

    /**
     * The request of one page. Screens build it here, or in createHttpTask or getPageHttpParams
     * (tried in that order).
     */
    protected HttpFrameParams createRequest(int currentPage, int pageSize) {
        HttpFrameParams task = createHttpTask(currentPage, pageSize);
        return task != null ? task : getPageHttpParams(currentPage, pageSize);
    }

    protected com.valrabex.lib.http.HttpTask createHttpTask(int page, int pageSize) {
        return null;
    }

    protected HttpTaskParams getPageHttpParams(int page, int pageSize) {
        return null;
    }

    protected void appendResult(T data) {
        onResultReceived(data);
        renderList(toList(data), true);
    }

    protected void setRefreshEnabled(boolean refreshEnabled) {
        // A running refresh is cancelled before the gesture and flag are turned off.
        if (!refreshEnabled) {
            cancelRefresh();// 如果本身就是取消状态则这个方法也可以重复调用。
        }

        listView.setPullRefreshEnable(refreshEnabled);
        this.refreshEnabled = refreshEnabled;
    }

    protected void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Enabling only sets the flag; the pull-load gesture comes back at the next refresh
        // render, once a full page arrives.
        if (!loadMoreEnabled) {
            cancelLoadMore();// 如果本身就是取消状态则这个方法也可以重复调用。

            listView.setPullLoadEnable(loadMoreEnabled);
        }

        this.loadMoreEnabled = loadMoreEnabled;
    }

    XListView listView;

    /** Height of a spacer under the last row, so a bar laid over the list bottom hides no row. */
    protected int footerSpaceHeight;

    /** The frame around the list, where screens lay bars over the list. */
    @Override
    protected FrameLayout getContentView() {
        return getFrameView();
    }

    @Override
    protected ListView findListView() {
        footerSpaceHeight = getTitleBarHeight();
        // Stores listView as a side effect; getListView returns null until this has run through
        // bindListView.
        listView = EditTextUtils.findXListView(getActivity(), ViewIds.xlvContent);
        TypefaceManager.applyRegular(listView.getHeaderHintView());
        TypefaceManager.applyRegular(listView.getHeaderTimeView());
        TypefaceManager.applyRegular(listView.getFooterHintView());
        listView.setThemeColor(0xFFEC5252);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setXListViewListener(new ListLoadListener(this));
        return listView;
    }

    @Override
    protected ListView requireListView() {
        return getListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks are cancelled after super.onDestroy; callbacks that still arrive check isFinishing
        // before touching views.
        cancelRefresh();
        cancelLoadMore();
    }

    /* Names the app's list screens use for the paging and loading calls above. */

    public void onLoadStart(int pageSize) {
        setPageSize(pageSize);
    }

    public void setPageLimit(int pageSize) {
        setPageSize(pageSize);
    }

    public int getPageLimit() {
        return getPageSize();
    }

    public int getStartPage() {
        return getPageStart();
    }

    public int getPageIndex() {
        return getCurrentPage();
    }

    public void setPageIndex(int page) {
        setCurrentPage(page);
    }

    public XListView getXListView() {
        return getListView();
    }

    public void setPullRefreshEnable(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    /** Shows the cached page first, then loads the first page from the network. */
    public boolean loadWithCache() {
        return executeFrameCacheAndRefresh();
    }

    public boolean loadWithoutCache(Object... args) {
        return executeFrameRefresh(args);
    }

    public boolean reloadFrame(Object... args) {
        return executeFrameRefresh(args);
    }

    public boolean isFrameLoading() {
        return isFrameHttpTaskRunning();
    }

    public boolean isListRefreshing() {
        return isRefreshing();
    }

    /** Starts a pull refresh of the list, as if pulled down. */
    public void startRefresh() {
        autoRefresh();
    }

    public void finishLoadMore() {
        listView.stopLoadMore();
    }

    /* Hooks and calls of the pages that read arguments and restore a kept list (search results). */

    /** Reads the fragment arguments; runs from initParams, with the list already bound. */
    protected void readArguments() {
    }

    /** Runs after readArguments, before initViews sets up the list. */
    protected void onPrepare() {
    }

    /** The frame holding the list, so a page can lay views (a bottom bar) over the list. */
    @Override
    protected FrameLayout getRootView2() {
        return getFrameView();
    }

    /** A row tap from the list adapter (ItemClickListener), handed to dispatchItemClick. */
    public void onItemClick(int position, View view) {
        dispatchItemClick(position, view);
    }

    public void dispatchItemClick(int position, View view) {
    }

    public void onHeaderClick(View view) {
    }

    /** Stops running loads before a kept list is put back with restoreResult. */
    protected void beginRestore() {
        cancelRefresh();
        cancelLoadMore();
        hideLoading();
    }

    /** Shows a kept list as a loaded first page, without a request. */
    protected void restoreResult(T data) {
        handleResult(data);
        listView.setPullLoadEnable(loadMoreEnabled);
    }

    /* Hooks of list screens that bind their list themselves (a chat board): they run once the
       list view is bound, before the first load. */

    protected void initSender() {
    }

    protected void setupList() {
    }

    protected void initViews() {
    }

    /** Binds the list view if that has not happened yet, then shows the loading state. */
    protected void showLoadingFrame() {
        if (listView == null) {
            bindListView();
            initSender();
            setupList();
        }
        showLoading();
    }

    /** Makes the title bar react to taps. */
    protected void setTitleClickListener(View.OnClickListener listener) {
        getTitleView().setOnClickListener(listener);
    }

    public void showToastText(String text) {
        showToast(text);
    }
}
