/*
 * Adds pull-to-refresh and paged load-more to the parent list fragment through an SXListView. Each
 * gesture builds request params from the subclass and starts one HttpTask, aborting the previous
 * task first. A listener tagged with the request kind sends result, failure and abort back to the
 * list view, the hooks and invalidateXListView. invalidateXListView replaces or appends adapter
 * data and updates the page index and load-more state. Scroll direction slides the title bar up or
 * down, guarded by two flags, and cache-backed executions mark pull-refresh responses for saving
 * to the frame cache.
 */
package com.valrabex.lib.fragment;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.SXListView;
import com.valrabex.lib.R;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;
import com.valrabex.lib.httptask.HttpFrameParams;

import java.util.List;

public abstract class BanTangHttpFrameCXlvFragment<T> extends BanTangHttpFrameLvFragment<T> {

    /**
     * The request kind given to each listener, so one listener class can route its callbacks
     * either to refresh or to load more.
     */
    private static final int HTTP_TASK_WHAT_PULL_REFRESH = 1;
    private static final int HTTP_TASK_WHAT_LOAD_MORE = 2;

    /**
     * Created in onCreateListView; setPullRefreshEnable and setLoadMoreEnable use it, so they must
     * run after the list view exists.
     */
    private SXListView mXlv;

    /**
     * The last task started here; starting a new one aborts it if it is still running.
     */
    private HttpTask mHttpTask;

    /**
     * Page index sent on pull refresh; replacing data resets mCurrentPageIndex back to it.
     */
    private int mPageStartIndex;
    // 最后一次操作页的页码
    private int mCurrentPageIndex;

    /**
     * Page size sent with each request, and also the threshold for judging whether more pages
     * exist.
     */
    private int mPageLimit = 10;
    /**
     * Requested gesture states; invalidateXListView re-applies them after a non-empty replace,
     * because an empty replace turns both off on the view.
     */
    private boolean mPullRefreshEnable = true;
    private boolean mLoadMoreEnable = true;

    /**
     * Once set by a cache execution, pull-refresh responses go through onFrameSaveCache; this
     * class never clears it.
     */
    private boolean mPullRefreshNeedSaveCache;

    /**
     * isHideTitle records whether the title is slid up; isAniFinish stops a new slide from
     * starting while one is running.
     */
    private boolean isHideTitle = false;
    private boolean isAniFinish = true;

    @Override
    protected boolean executeFrameCache(Object... params) {
        // Set before delegating so that later pull refreshes also save their response to the frame
        // cache.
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
    protected ListView onCreateListView() {
        mXlv = ViewUtil.getCleanSXListView(getActivity(), R.id.xlv);
        mXlv.setXListViewListener(new SXListView.IXListViewListener() {

                    @Override
                    public void onRefresh(boolean force) {
                        // Refresh always asks for the start page, not the page after the current
                        // one.
                        startXListViewHttpTask(HTTP_TASK_WHAT_PULL_REFRESH, getXListViewHttpParams(mPageStartIndex, mPageLimit));
                    }

                    @Override
                    public boolean onAutoLoadMore() {
                        // With no network, no request starts and false goes back to the list view;
                        // the auto path stays silent, while the manual path shows a toast.
                        boolean result = DeviceUtil.isNetworkEnable();
                        if (result) {
                            // Asks for the page after the last one loaded: with start 1 and one
                            // page appended, current is 2, so this requests page 3.
                            startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE, getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                        }
                        return result;
                    }

                    @Override
                    public boolean onManualLoadMore() {
                        boolean result = DeviceUtil.isNetworkEnable();
                        if (result) {
                            startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE, getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                        } else {
                            showToast(R.string.gwx_lib_toast_network_error);
                        }
                        return result;
                    }

                    @Override
                    public void onScrollDown() {
                        hideTitleView();
                    }

                    @Override
                    public void onScrollUp() {
                        showTitleView();
                    }
                });

        return mXlv;
    }

    /**
     * Slides the title back down over 200 ms, but only when it is hidden and no slide is running.
     * The hidden flag clears and showTitleEvnet fires when the animation ends.
     */
    private void showTitleView() {
        final LinearLayout linTitle = getTitleView();
        // Starts from height minus 10dp above its place, so a 10dp strip of the title stays
        // visible while it is hidden.
        TranslateAnimation trans = new TranslateAnimation(0, 0, -linTitle.getHeight() + DensityUtil.dip2px(10), 0);
        trans.setDuration(200);
        // Fill-after keeps the view at its end position once the animation stops.
        trans.setFillAfter(true);
        trans.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAniFinish = true;
                isHideTitle = false;
                showTitleEvnet();
                
            }
        });
        if (isAniFinish && isHideTitle) {
            isAniFinish = false;
            linTitle.startAnimation(trans);
        }
    }

    private void hideTitleView() {
        final LinearLayout linTitle = getTitleView();
        // Called before the guard below, so it runs on every scroll-down callback, even while the
        // title is already hidden or sliding.
        hideTitleEvnet();
        TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -linTitle.getHeight() + DensityUtil.dip2px(10));
        trans.setDuration(200);
        trans.setFillAfter(true);
        trans.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAniFinish = true;
            }
        });
        if (!isHideTitle && isAniFinish) {
            isAniFinish = false;
            linTitle.startAnimation(trans);
            // The hidden flag is set as the slide starts, not when it ends as in showTitleView.
            isHideTitle = true;
        }

    }

    @Override
    protected SXListView getListView() {
        return mXlv;
    }

    /**
     * Takes effect on the next request and on the next check for more pages.
     */
    protected void setPageLimit(int pageLimit) {
        mPageLimit = pageLimit;
    }

    protected int getPageLimit() {
        return mPageLimit;
    }

    /**
     * Also resets the current page, so the next load more asks for this index plus one.
     */
    protected void setPageStartIndex(int pageStartIndex) {
        mPageStartIndex = pageStartIndex;
        mCurrentPageIndex = pageStartIndex;
    }

    protected int getPageStartIndex() {
        return mPageStartIndex;
    }

    /**
     * for 上拉刷新新数据
     */
    protected int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    protected void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        mXlv.setPullRefreshEnable(enable);
    }

    protected void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mXlv.setPullLoadEnable(enable);
    }

    @Override
    protected void showLoading() {
        // Null data in replace mode empties the adapter and resets the paging state before loading
        // shows.
        invalidateXListView(null, false);
        super.showLoading();
    }

    @Override
    protected boolean invalidateContent(T result) {
        List<?> list = getListOnInvalidateContent(result);
        invalidateXListView(list, false);
        // True only when the frame result yields a non-empty list.
        return !CollectionUtil.isEmpty(list);
    }

    @Override
    protected boolean onInterceptCacheRefreshStart(boolean cacheEnable) {
        // With the cache enabled, a forced list refresh is posted 300 ms later. It is skipped if
        // the activity is gone or finishing by then; cacheEnable is returned unchanged.
        if (cacheEnable) {
            mXlv.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                mXlv.ForceRefresh();
                            }
                        }
                    }, 300);
        }
        return cacheEnable;
    }

    private void startXListViewHttpTask(int what, HttpFrameParams lp) {
        // Aborts any running task first, so only one list request from this class is in flight.
        abortXListViewHttpTask();
        mHttpTask = new HttpTask(lp.params);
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

    /**
     * isAddAll appends a loaded page; otherwise all data is replaced. With a page limit of 10,
     * appending 7 items gives hasMore false, so noMoreDate runs and load more turns off, yet the
     * current page still goes up by one.
     */
    protected void invalidateXListView(List<?> result, boolean isAddAll) {

        ExAdapter<?> adapter = getExAdapter();
        if (isAddAll) {
            adapter.addAll(result);
        } else {
            adapter.setData(result);
        }
        adapter.notifyDataSetChanged();

        if (isAddAll) {
            // Judged on the page just received, not on the adapter total; null counts as no more.
            boolean hasMore = result != null && result.size() >= mPageLimit;
            if (!hasMore)
                noMoreDate();
            mXlv.setPullLoadEnable(hasMore);
            mCurrentPageIndex += 1;
        } else {
            // Every replace calls hasMoreDate. An empty adapter then turns off both gestures;
            // otherwise the requested states are re-applied, with load more only when at least one
            // full page is held.
            hasMoreDate();
            if (adapter.isEmpty()) {
                mXlv.setPullRefreshEnable(false);
                mXlv.setPullLoadEnable(false);
            } else {
                if (mPullRefreshEnable) {
                    mXlv.setPullRefreshEnable(true);
                }
                if (mLoadMoreEnable) {
                    List<?> data = adapter.getData();
                    mXlv.setPullLoadEnable((data == null ? 0 : data.size()) >= mPageLimit);
                }
            }
            // Replace resets paging, so the next load more asks for start + 1.
            mCurrentPageIndex = mPageStartIndex;
        }
    }

    /**
     * Subclasses return the request params and response class for the given page index and page
     * size.
     */
    protected abstract HttpFrameParams getXListViewHttpParams(int startIndex, int limit);

    protected void onPullRefreshPre() {
    }

    protected void onPullRefreshResult(T result) {
    }

    /**
     * By default a refresh failure shows a network-error toast, while a load-more failure stays
     * silent.
     */
    protected void onPullRefreshFailed(int failedCode, String info) {
        showToast(R.string.gwx_lib_toast_network_error);
    }

    protected void onPullRefreshAbort() {
    }

    protected void onLoadMorePre() {
    }

    protected void onLoadMoreResult(T result) {
    }

    protected void onLoadMoreFailed(int failedCode, String info) {
    }

    protected void onLoadMoreAbort() {
    }

    /**
     * Bound to one request kind; each callback stops the matching list-view indicator and then
     * calls the matching hook.
     */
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
        public BanTangResponse<T> onTaskResponse(String jsonText) {
            return super.onTaskResponse(jsonText);
        }

        @Override
        public void onTaskResult(T result) {
            List<?> list = null;
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    // Both kinds take the list through getListOnInvalidateContent, and the
                    // indicator is stopped before the subclass hook sees the result.
                    list = getListOnInvalidateContent(result);

                    invalidateXListView(list, false);

                    mXlv.stopRefresh();

                    onPullRefreshResult(result);

                    if (CollectionUtil.isEmpty(list)) {
                        // TODO Empty
                    }
                    break;

                case HTTP_TASK_WHAT_LOAD_MORE:
                    list = getListOnInvalidateContent(result);

                    invalidateXListView(list, true);

                    mXlv.stopLoadMore();

                    onLoadMoreResult(result);
                    break;
            }
        }

        private void switchContentDisable() {
            hideContent();
            showContentDisable();
        }

        @Override
        public boolean onTaskSaveCache(BanTangResponse<T> resp) {
            // A pull refresh after a cache execution saves through the frame cache; every other
            // case uses the parent listener's saving.
            return (mWhat == HTTP_TASK_WHAT_PULL_REFRESH && mPullRefreshNeedSaveCache) ? onFrameSaveCache(resp) : super.onTaskSaveCache(resp);
        }

        @Override
        public void onTaskFailed(int failedCode, String msg) {
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    mXlv.stopRefresh();
                    onPullRefreshFailed(failedCode, msg);
                    break;

                case HTTP_TASK_WHAT_LOAD_MORE:
                    // Failure uses the failed-stop variant, while the abort path below uses plain
                    // stopLoadMore.
                    mXlv.stopLoadMoreFailed();
                    onLoadMoreFailed(failedCode, msg);
                    break;
            }
        }

        @Override
        public void onTaskAborted() {
            // Skips the UI updates while the activity is finishing, such as when onDestroy aborts
            // the task.
            if (!getActivity().isFinishing()) {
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

    /**
     * showTitleEvnet runs when the title has finished sliding back in; hideTitleEvnet runs on each
     * hide request.
     */
    public abstract void showTitleEvnet();

    public abstract void hideTitleEvnet();

    /**
     * hasMoreDate runs on every replace; noMoreDate runs when an appended page is shorter than the
     * page limit.
     */
    public abstract void hasMoreDate();

    public abstract void noMoreDate();
}
