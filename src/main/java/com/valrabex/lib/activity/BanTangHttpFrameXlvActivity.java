/*
 * Drives a paged list with pull-to-refresh and load-more on top of the parent list frame. The
 * XListView callbacks start one HttpTask at a time; its listener is tagged as refresh or load-more
 * and sends each result through invalidateXListView. A refresh asks for mPageStartIndex and
 * replaces the adapter data, which also resets mCurrentPageIndex. Each load-more asks for the page
 * after mCurrentPageIndex, appends its items and advances the index. A list counts as having more
 * pages when it holds at least mPageLimit items; subclasses supply the request params and the
 * hasMoreDate/noMoreDate callbacks.
 */
package com.valrabex.lib.activity;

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

public abstract class BanTangHttpFrameXlvActivity<T> extends BanTangHttpFrameLvActivity<T>
{
    /**下拉刷新*/
    private static final int HTTP_TASK_WHAT_PULL_REFRESH = 1;
    /**加载更多*/
    private static final int HTTP_TASK_WHAT_LOAD_MORE = 2;
    /**xlv*/
    private XListView mXlv;
    /**网络任务*/
    private HttpTask mHttpTask;
    /**分页数据*/
    private int mPageLimit = 20;
    private int mPageStartIndex;
    private int mCurrentPageIndex;
    private boolean mPullRefreshEnable = true;
    private boolean mLoadMoreEnable = true;
    /**下拉刷新缓存*/
    private boolean mPullRefreshNeedSaveCache;

    
    @Override
    protected boolean executeFrameCache(Object... params) {
            // Each of the three cache-based frame loads sets this flag, and nothing in this class
            // clears it. From then on, every pull-refresh response is saved through
            // onFrameSaveCache.
            mPullRefreshNeedSaveCache = true;
            return super.executeFrameCache(params);
    }
    
    @Override
    protected boolean executeFrameCacheAndRefresh(Object... params) {
            mPullRefreshNeedSaveCache = true;
            return super.executeFrameCacheAndRefresh(params);
    }
    
    @Override
    protected boolean executeFrameRefreshAndCache(Object... params) {
            mPullRefreshNeedSaveCache = true;
            return super.executeFrameRefreshAndCache(params);
    }

    @Override
    protected ListView onCreateListView()
    {
        // The layout must contain an XListView with id xlv. Setters such as setPullRefreshEnable
        // use mXlv directly, so they only work after this method has run.
        mXlv = ViewUtil.getCleanXListView(this, R.id.xlv);
        mXlv.setXListViewListener(new XListView.IXListViewListener()
        {
            @Override
            public void onRefresh(boolean showRefreshing)
            {
                // A refresh always asks for the start page, whatever has been loaded so far.
                startXListViewHttpTask(
                        HTTP_TASK_WHAT_PULL_REFRESH, 
                        getXListViewHttpParams(mPageStartIndex, mPageLimit));
            }

            @Override
            public boolean onAutoLoadMore()
            {
                // With no network this starts nothing and returns false, with no toast. With
                // network it asks for the next page: for example, start 1 after one successful
                // load-more gives current 2, so page 3 is requested.
                boolean netAvalid = DeviceUtil.isNetworkEnable();
                if (netAvalid) {
                    startXListViewHttpTask(
                            HTTP_TASK_WHAT_LOAD_MORE,
                            getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                }
                return netAvalid;
            }

            @Override
            public boolean onManualLoadMore()
            {
                boolean netAvalid = DeviceUtil.isNetworkEnable();
                if (netAvalid) {
                    startXListViewHttpTask(
                            HTTP_TASK_WHAT_LOAD_MORE, 
                            getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                }
                else {
                    // Unlike the automatic path, a manual load-more tells the user when the
                    // network is down.
                    showToast(R.string.gwx_lib_toast_network_error);
                }
                return netAvalid;
            }

            @Override
            public void overScrollTop() {
            }
        });

        return  mXlv;
    }
    
    @Override
    protected XListView getListView() {
        return mXlv;
    }
    
    /**
     * 设置分页数目.
     */
    protected void setPageLimit(int pageLimit) {
        mPageLimit = pageLimit;
    }
    
    protected int getPageLimit() {
        return mPageLimit;
    }
    
    /**
     * 设置分页起始页.
     */
    protected void setPageStartIndex(int pageStartIndex) {
        // Resetting the current index as well means the next load-more asks for start + 1.
        mPageStartIndex = pageStartIndex;
        mCurrentPageIndex = pageStartIndex;
    }
    
    protected int getPageStartIndex() {
        return mPageStartIndex;
    }
    
    protected int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }
    
    /**
     * 获取指定页的网络请求参数.
     */
    protected abstract HttpFrameParams getXListViewHttpParams(int pageIndex, int pageLimit);
    
    protected void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        // The stored flag also limits invalidateXListView, which turns pull refresh back on only
        // when this is true.
        mXlv.setPullRefreshEnable(enable);
    }
    
    protected void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mXlv.setPullLoadEnable(enable);
    }
    
    @Override
    protected void showLoading() {
        // Passing null data replaces the adapter contents, and because a null list never counts as
        // a full page, noMoreDate runs.
        invalidateXListView(null, false);
        super.showLoading();
    }
    
    /**
     * 
     * 填充数据, 返回是否有数据.
     * 
     */
    @Override
    protected boolean invalidateContent(T t)
    {
        // Uses replace mode, not append, so the current page index goes back to the start page.
        List<?> invalidateList = getListOnInvalidateContent(t);
        invalidateXListView(invalidateList, false);
        return !CollectionUtil.isEmpty(invalidateList);
    }

    /**
     * 
     * 拦截 缓存刷新开始.
     * 
     * @param cacheEnable
     * 
     * @return 是否拦截
     * 
     */
    @Override
    protected boolean onInterceptCacheRefreshStart(boolean cacheEnable)
    {
        boolean intercept = false;

        // When the cache is enabled, returning true reports the start as intercepted. The list
        // then forces its own refresh 300 ms later, but only if the activity is not finishing by
        // then.
        if (cacheEnable) {
            intercept = true;
            //延时300毫秒后强制刷新
            mXlv.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!isFinishing()) {
                        mXlv.ForceRefresh();
                    }
                }
            }, 300);
        }

        return intercept;
    }
    
    private void startXListViewHttpTask(int what, HttpFrameParams lp) {
        // Any running task is aborted first, so a refresh and a load-more never overlap on
        // mHttpTask.
        abortXListViewHttpTask();
        
        mHttpTask = new HttpTask(lp.params);
        // The listener gets the response class from the params, along with the what tag that picks
        // the refresh or load-more branch.
        mHttpTask.setListener(new XListViewHttpTaskListener(what, lp.clazz));
        mHttpTask.execute();
    }
    
    private void abortXListViewHttpTask() {
        if (mHttpTask != null && mHttpTask.isRunning()) {
            mHttpTask.abort();
        }
    }
    
    @Override
    protected void onDestroy() {
        abortXListViewHttpTask();
        super.onDestroy();
    }
    
    /**
     * addAll true appends a load-more page; false replaces everything, as for a refresh or first
     * fill. Append mode advances mCurrentPageIndex even when the page is short or empty. Replace
     * mode resets it to mPageStartIndex.
     */
    protected void invalidateXListView(List<?> data, boolean addAll) {
        ExAdapter<?> adpter = getExAdapter();
        if (addAll) {
            adpter.addAll(data);
        }
        else {
            adpter.setData(data);
        }
        
        adpter.notifyDataSetChanged();
        
        // hasMore depends only on the size of this batch. For example, with limit 20, 20 items
        // calls hasMoreDate, while 13 items or null data call noMoreDate.
        boolean hasMore = data != null && data.size() >= mPageLimit;
        if (!hasMore)
        {
            noMoreDate();
        }
        else
        {
            hasMoreDate();
        }
        
        if (addAll) {
            // After appending, load-more stays on only if this page was full; the mLoadMoreEnable
            // flag is not consulted here.
            mXlv.setPullLoadEnable(hasMore);
            mCurrentPageIndex++;
        }
        else {
            // With no data at all, both gestures are turned off, whatever the enable flags say.
            if (adpter.isEmpty()) {
                mXlv.setPullRefreshEnable(false);
                mXlv.setPullLoadEnable(false);
            }
            else {
                if (mPullRefreshEnable) {
                    mXlv.setPullRefreshEnable(true);
                }
                if (mLoadMoreEnable) {
                    List<?> adapterData = adpter.getData();
                    // This checks the adapter's whole list rather than the batch, and counts a
                    // null list as size 0.
                    mXlv.setPullLoadEnable((adapterData == null ? 0 : adapterData.size()) >= mPageLimit);
                }
            }
            mCurrentPageIndex = mPageStartIndex;
        }
    }
    
    private final class XListViewHttpTaskListener extends BanTangJsonListener<T> {
        private int mWhat;
        
        public XListViewHttpTaskListener(int what, Class<?> clazz) {
            super(clazz);
            mWhat = what;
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
            }
        }

        @Override
        public BanTangResponse<T> onTaskResponse(String jsonStr)
        {
            return super.onTaskResponse(jsonStr);
        }
        
        @Override
        public void onTaskResult(T content) {
            
            List<?> data;
            
            switch (mWhat) {
            case HTTP_TASK_WHAT_PULL_REFRESH:
                // A refresh result replaces the adapter data and only then stops the refresh
                // indicator, before the subclass hook runs.
                data = getListOnInvalidateContent(content);
                invalidateXListView(data, false);
                
                mXlv.stopRefresh();
                
                onPullRefreshResult(content);
                
                if (CollectionUtil.isEmpty(data))
                {
                }
                break;
            case HTTP_TASK_WHAT_LOAD_MORE:
                // A load-more result is appended, which also advances the current page index.
                data = getListOnInvalidateContent(content);
                invalidateXListView(data, true);
                
                mXlv.stopLoadMore();
                
                onLoadMoreResult(content);
                break;
            }
        }
        
        /**
         * 
         * 隐藏正文并显示不可用视图
         * 
         */
        private void switchContentDisable () {
            hideContent();
            showContentDisable();
        }
        
        @Override
        public boolean onTaskSaveCache(BanTangResponse<T> response)
        {
            // Only refresh responses go to the frame's cache, and only after a cache-based frame
            // load has set the flag; all other responses use the listener's default saving.
            if (mWhat == HTTP_TASK_WHAT_PULL_REFRESH && mPullRefreshNeedSaveCache) {
                return onFrameSaveCache(response);
            }
            else {
                return super.onTaskSaveCache(response);
            }
        }

        @Override
        public void onTaskFailed(int failedCode, String errorMsg)
        {
            switch (mWhat) {
            case HTTP_TASK_WHAT_PULL_REFRESH:
                mXlv.stopRefresh();
                onPullRefreshFailed(failedCode, errorMsg);
                break;
            case HTTP_TASK_WHAT_LOAD_MORE:
                // A failed load-more uses stopLoadMoreFailed, while an aborted one uses plain
                // stopLoadMore.
                mXlv.stopLoadMoreFailed();
                onLoadMoreFailed(failedCode, errorMsg);
                break;
            }
        }
        
        @Override
        public void onTaskAborted() {
            
            // Aborts are ignored while the activity is finishing, which includes the abort made
            // from onDestroy, so no views are updated or hooks called then.
            if (!isFinishing()) {
                switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    mXlv.stopRefresh();
                    onPullRefreshAbort();
                    break;
                case HTTP_TASK_WHAT_LOAD_MORE:
                    mXlv.stopLoadMore();
                    onLoadMoreAbort();
                    break;
                }
            }
        }
    }
    
    protected void onPullRefreshPre() {}
    protected void onPullRefreshResult(T content) {}
    /**
     * By default only a refresh failure shows the network toast; a load-more failure does nothing
     * unless a subclass overrides it.
     */
    protected void onPullRefreshFailed(int failedCode, String resultInfo) {
        showToast(R.string.gwx_lib_toast_network_error);
    }
    protected void onPullRefreshAbort() {}
    protected void onLoadMorePre() {}
    protected void onLoadMoreResult(T content) {}
    protected void onLoadMoreFailed(int failedCode, String resultInfo) {}
    protected void onLoadMoreAbort() {}
    
    
    /**
     * 
     * 有加载更多数据 回调
     * 
     */
    public abstract void hasMoreDate();
    
    /**
     * 
     * 没有加载更多数据 回调
     * 
     */
    public abstract void noMoreDate();
}
