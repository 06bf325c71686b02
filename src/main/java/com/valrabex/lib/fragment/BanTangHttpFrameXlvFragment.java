/*
 * Adds pull-to-refresh and paged load-more to the ListView fragment by way of an XListView. The
 * listener built in onCreateListView starts one HttpTask per gesture: refresh asks for page
 * mPageStartIndex, and load-more asks for mCurrentPageIndex + 1, both through
 * getXListViewHttpParams. Starting a task aborts any one still running, so at most one runs at a
 * time. XListViewHttpTaskListener routes each task callback by its what code to the refresh or
 * load-more hooks. invalidateXListView replaces or appends adapter data, toggles the XListView's
 * refresh and load flags and moves the page index.
 */
package com.valrabex.lib.fragment;

import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.valrabex.lib.R;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;
import com.valrabex.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * Description : 
 * <pre>
 * 所有包含XListView的列表的根节点，提供公用XListView列表功能。<br/>
 * 与HttpFrameLvFragment功能一致，只是数据展现控件变为XListView，<br/>
 * 以及增加了分页加载、下拉刷新等功能。<br/>
 * <br/>
 * 使用方法：<br/>
 * 重写getXListViewHttpParams方法，返回下拉或加载更多请求的HttpParams<br/>
 * <br/>
 * setPageStartIndex方法设置分页起始页，默认值为0。<br/>
 * <br/>
 * setPageLimit方法设置分页大小，默认值为20。<br/>
 * <br/>
 * 重写hasMoreDate和noMoreDate方法，<br/>
 * 可以根据需要设置footerview。<br/>
 * <br/>
 * 以下callback在对应事件时调用，<br/>
 * 可以根据需要重写<br/>
 * onPullRefreshPre<br/>
 * onPullRefreshResult<br/>
 * onPullRefreshFailed<br/>
 * onPullRefreshAbort<br/>
 * onLoadMorePre<br/>
 * onLoadMoreResult<br/>
 * onLoadMoreFailed<br/>
 * onLoadMoreAbort<br/>
 * </pre>
 */
public abstract class BanTangHttpFrameXlvFragment<T> extends BanTangHttpFrameLvFragment<T> {

    /**
     * What codes that tell the shared task listener whether a result belongs to a pull refresh or
     * a load-more.
     */
    private static final int HTTP_TASK_WHAT_PULL_REFRESH = 1;
    private static final int HTTP_TASK_WHAT_LOAD_MORE = 2;
    private XListView mXlv;
    /**
     * Only the latest task is kept; it is aborted before being replaced and again in onDestroy.
     */
    private HttpTask mHttpTask;
    /**
     * Page size sent with every request; a load-more result shorter than this ends paging.
     */
    private int mPageLimit = 20;
    private int mPageStartIndex;
    /**
     * Index of the last page loaded: reset to mPageStartIndex whenever the data is replaced and
     * increased by one on each append.
     */
    private int mCurrentPageIndex;
    /**
     * Set by the executeFrameCache overrides; while true, pull-refresh responses are saved through
     * onFrameSaveCache.
     */
    private boolean mPullRefreshNeedSaveCache;
    /**
     * These two flags record the subclass's choice, so invalidateXListView never re-enables a
     * gesture the subclass turned off.
     */
    private boolean mPullRefreshEnable = true;
    private boolean mLoadMoreEnable = true;

//    ====================================    Override Cache    ====================================

    @Override
    protected boolean executeFrameCache(Object... params) {
        // 标记下拉刷新的结果需要保存缓存
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameCache(params);
    }

    @Override
    protected boolean executeFrameCacheAndRefresh(Object... params) {
        // 标记下拉刷新的结果需要保存缓存
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameCacheAndRefresh(params);
    }

    @Override
    protected boolean executeFrameRefreshAndCache(Object... params) {
        // 标记下拉刷新的结果需要保存缓存
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameRefreshAndCache(params);
    }

//    ====================================    Override 列表区    ====================================

    @Override
    protected ListView onCreateListView() {
        // Every other member uses mXlv directly, so this method must run before
        // setPullRefreshEnable, setLoadMoreEnable or any task callback.
        mXlv = ViewUtil.getCleanXListView(getActivity(), R.id.xlv);
        mXlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(boolean autoRefresh) {
                // A refresh always requests the first page (mPageStartIndex), whether or not it
                // was triggered automatically.
                startXListViewHttpTask(HTTP_TASK_WHAT_PULL_REFRESH,
                        getXListViewHttpParams(mPageStartIndex, mPageLimit));
            }

            @Override
            public boolean onAutoLoadMore() {
                // Without a network connection no request is started, and false goes back to the
                // XListView.
                boolean netEnable = DeviceUtil.isNetworkEnable();
                if (netEnable) {
                    startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE,
                            getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                }
                return netEnable;
            }

            @Override
            public boolean onManualLoadMore() {
                boolean netEnable = DeviceUtil.isNetworkEnable();
                if (netEnable) {
                    startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE,
                            getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                } else {
                    // Unlike the automatic load-more, a manual one tells the user why nothing
                    // happened.
                    showToast(R.string.gwx_lib_toast_network_error);
                }
                return netEnable;
            }

            @Override
            public void overScrollTop() {
            }
        });
        return mXlv;
    }

    @Override
    protected XListView getListView() {
        return mXlv;
    }

//    ====================================    Param 配置区    ====================================

    protected void setPageLimit(int pageLimit) {
        mPageLimit = pageLimit;
    }

    protected int getPageLimit() {
        return mPageLimit;
    }

    protected void setPageStartIndex(int pageStartIndex) {
        // Both indexes are set, so with a start of 1 the first load-more requests page 2.
        mCurrentPageIndex = mPageStartIndex = pageStartIndex;
    }

    protected int getPageStartIndex() {
        return mPageStartIndex;
    }

    protected int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    protected void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        // Both the remembered flag and the view are updated; the view update needs mXlv to exist
        // already.
        mXlv.setPullRefreshEnable(enable);
    }

    protected void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mXlv.setPullLoadEnable(enable);
    }

//    ====================================    ContentView 控制区    ====================================

    @Override
    protected void showLoading() {
        // Clears the list in replace mode before the loading state appears, which also resets the
        // page index to the start page.
        invalidateXListView(null, false);
        super.showLoading();
    }

    @Override
    protected boolean invalidateContent(T data) {
        List<?> dataList = getListOnInvalidateContent(data);
        // Replace mode, so showing fresh or cached content restarts paging from mPageStartIndex.
        invalidateXListView(dataList, false);
        return !CollectionUtil.isEmpty(dataList);
    }

    @Override
    protected boolean onInterceptCacheRefreshStart(boolean isAutoRefresh) {
        if (isAutoRefresh) {
            // An automatic refresh is taken over by the XListView's own refresh after a 300 ms
            // delay; returning true tells the base class the refresh is handled here.
            mXlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable may fire after the activity has begun finishing, so it
                    // checks before touching the view.
                    if (!isActivityFinishing()) {
                        mXlv.ForceRefresh();
                    }
                }
            }, 300);
            return true;
        }
        return false;
    }

//    ====================================    HttpTask 控制区    ====================================
    /**
     * 使用httpTask加载服务端数据
     */
    @SuppressWarnings("unchecked")
    private void startXListViewHttpTask(int what, HttpFrameParams lp) {
        // Aborting a running task makes its listener receive onTaskAborted, which stops that
        // gesture's indicator before the new task begins.
        abortXListViewHttpTask();
        mHttpTask = new HttpTask(lp.params);
        // The listener keeps the what code and the result class from the params, so later
        // callbacks know which gesture they serve.
        mHttpTask.setListener(new XListViewHttpTaskListener(what, lp.clazz));
        mHttpTask.execute();
    }

    private void abortXListViewHttpTask() {
        if (mHttpTask != null && mHttpTask.isRunning()) {
            mHttpTask.abort();
        }
    }

    @Override
    public void onDestroy() {
        abortXListViewHttpTask();
        super.onDestroy();
    }

    private final class XListViewHttpTaskListener extends BanTangJsonListener<T> {

        private int mWhat;

        public XListViewHttpTaskListener(int what, Class<?> clazz) {
            super(clazz);
            this.mWhat = what;
        }

        @Override
        public void onTaskPre() {
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    onPullRefreshPre();
                    break;
                case HTTP_TASK_WHAT_LOAD_MORE:
                    onLoadMorePre();
                    break;
                default:
                    break;
            }
        }

        @Override
        public BanTangResponse<T> onTaskResponse(String response) {
            return super.onTaskResponse(response);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onTaskResult(T data) {
            List<?> dataList;
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    dataList = getListOnInvalidateContent(data);
                    invalidateXListView(dataList, false);
                    mXlv.stopRefresh();
                    onPullRefreshResult(data);
                    // An empty refresh result hides the list and shows the content-disabled state
                    // instead.
                    if (CollectionUtil.isEmpty(dataList)) {
                        switchContentDisable();
                    }
                    break;
                case HTTP_TASK_WHAT_LOAD_MORE:
                    dataList = getListOnInvalidateContent(data);
                    // Load-more results are appended rather than replacing the data.
                    invalidateXListView(dataList, true);
                    mXlv.stopLoadMore();
                    onLoadMoreResult(data);
                    break;
                default:
                    break;
            }
        }

        private void switchContentDisable() {
            hideContent();
            showContentDisable();
        }

        @Override
        public boolean onTaskSaveCache(BanTangResponse<T> resp) {
            // Only pull-refresh responses go to onFrameSaveCache, and only after a cache-aware
            // execute; load-more pages use the default handling.
            return mWhat == HTTP_TASK_WHAT_PULL_REFRESH && mPullRefreshNeedSaveCache
                    ? onFrameSaveCache(resp) : super.onTaskSaveCache(resp);
        }

        @Override
        public void onTaskFailed(int errCode, String errDesc) {
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    mXlv.stopRefresh();
                    onPullRefreshFailed(errCode, errDesc);
                    break;
                case HTTP_TASK_WHAT_LOAD_MORE:
                    // A failed load-more uses stopLoadMoreFailed rather than stopLoadMore, giving
                    // the footer a distinct failed state.
                    mXlv.stopLoadMoreFailed();
                    onLoadMoreFailed(errCode, errDesc);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTaskAborted() {
            // Aborts also come from onDestroy, so the view and hooks are left alone while the
            // activity is finishing.
            if (!isActivityFinishing()) {
                switch (mWhat) {
                    case HTTP_TASK_WHAT_PULL_REFRESH:
                        mXlv.stopRefresh();
                        onPullRefreshAbort();
                        break;
                    case HTTP_TASK_WHAT_LOAD_MORE:
                        mXlv.stopLoadMore();
                        onLoadMoreAbort();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 刷新列表内容，needAddAll为true时追加数据，否则替换数据。
     */
    protected void invalidateXListView(List<?> dataList, boolean needAddAll) {
        ExAdapter<?> adapter = getExAdapter();
        if (needAddAll) {
            adapter.addAll(dataList);
        } else {
            adapter.setData(dataList);
        }

        adapter.notifyDataSetChanged();

        if (needAddAll) {
            // With a limit of 20, an appended page of 20 keeps load-more on; a page of 7, or null,
            // calls noMoreDate and switches it off.
            boolean fullPage = dataList != null && dataList.size() >= mPageLimit;

            if (!fullPage) {
                noMoreDate();
            }

            mXlv.setPullLoadEnable(fullPage);
            // The index advances even on a short page, e.g. from 0 to 1 after appending 7 rows.
            mCurrentPageIndex++;
        } else {
            // hasMoreDate runs on every replace, before the flags below are worked out.
            hasMoreDate();

            if (!adapter.isEmpty()) {

                if (mPullRefreshEnable) {
                    mXlv.setPullRefreshEnable(true);
                }
                if (mLoadMoreEnable) {
                    List<?> dataLodList = adapter.getData();
                    int dataLodSize = dataLodList == null ? 0 : dataLodList.size();
                    // Load-more stays on only when the whole list already fills a page: 25 rows
                    // with a limit of 20 enables it, and 12 rows disables it.
                    mXlv.setPullLoadEnable(dataLodSize >= mPageLimit);
                }
            } else {
                // An empty adapter turns off both gestures, whatever the subclass flags say.
                mXlv.setPullRefreshEnable(false);
                mXlv.setPullLoadEnable(false);
            }

            // Resetting here means the next load-more requests mPageStartIndex + 1.
            mCurrentPageIndex = mPageStartIndex;
        }
    }

//    ====================================    Abstract/空实现区  ====================================

    protected void onPullRefreshPre() {
    }

    protected void onPullRefreshResult(T data) {
    }

    protected void onPullRefreshFailed(int errCode, String errDesc) {
        // A failed refresh shows the network-error toast by default, while a failed load-more is
        // silent unless overridden.
        showToast(R.string.gwx_lib_toast_network_error);
    }

    protected void onPullRefreshAbort() {
    }

    protected void onLoadMorePre() {
    }

    protected void onLoadMoreResult(T data) {
    }

    protected void onLoadMoreFailed(int errCode, String errDesc) {
    }

    protected void onLoadMoreAbort() {
    }

    /**
     * index is mPageStartIndex for a refresh or mCurrentPageIndex + 1 for a load-more; the
     * returned params supply both the request and the class used to parse its result.
     */
    protected abstract HttpFrameParams getXListViewHttpParams(int index, int limit);

    /**
     * 列表数据被重新设置时调用
     */
    public abstract void hasMoreDate();

    /**
     * 加载更多返回的数据不满一页时调用
     */
    public abstract void noMoreDate();
}
