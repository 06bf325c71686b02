/*
 * Adds paged loading to the list frame on an ExListView: a pull refresh requests page
 * mPageStartIndex, and each load-more requests mCurrentPageIndex + 1. Both go through one HttpTask
 * whose listener routes its callbacks by the request kind it was built with. Every result passes
 * through invalidateXListView, which replaces or appends adapter data, resets or advances the page
 * counter, and reports through noMoreDate or hasMoreDate whether a full page came back. Scrolling
 * down and up slides the title bar out and back with guarded translate animations. Subclasses
 * supply the request parameters per page and the title hooks, and onCreateListView must run before
 * anything that touches mXlv.
 */
package com.valrabex.lib.activity;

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
import com.rentalor.view.exlistview.ExListView;
import com.valrabex.lib.R;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;
import com.valrabex.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * ListView分页Activity
 * 封装Pull&LoadMore动作
 * setList时需要考虑ListView的XFooter状态维护(即是否显示"无更多数据").<br>
 * invalidateList时,默认设置的content状态:<br>
 * <br>
 * 	If(data has no item){
 * 	     lv.setPullRefreshEnable(false);
 * 	}
 * 	else{
 * 	     xlv.setPullRefreshEnable(true);
 * 	}
 */
public abstract class BanTangHttpFrameExlvActivity<T> extends BanTangHttpFrameLvActivity<T> {
    /**
     * Request kinds handed to the listener so one callback class can tell a refresh from a
     * load-more.
     */
    private final static int HTTP_TASK_WHAT_PULL_REFRESH = 1;
    private final static int HTTP_TASK_WHAT_LOAD_MORE = 2;
    private HttpTask mHttpTask;
    private ExListView mXlv;
    /**
     * Page asked for by a pull refresh, and the value mCurrentPageIndex returns to after every
     * non-append update.
     */
    private int mPageStartIndex;
    /**
     * Page size sent with each request and the threshold for paging: a batch shorter than this
     * means there is no more data.
     */
    private int mPageLimit = 10;
    private int mCurrentPageIndex;
    private boolean mPullRefreshEnable = true;
    private boolean mLoadMoreEnable = true;
    /**
     * Set by the three cache-aware execute methods and never cleared here, so from then on
     * pull-refresh responses are saved through onFrameSaveCache.
     */
    private boolean mPullRefreshNeedSaveCache;
    /**
     * isHideTitle becomes true as soon as the hide animation starts but false only when the show
     * animation ends; isAniFinish blocks a new title animation while one is running.
     */
    private boolean isHideTitle = false;
    private boolean isAniFinish = true;
    /**
     * Gate for automatic load-more, cleared on each automatic attempt and set back to true only by
     * a load-more result, so repeated bottom hits do not stack requests.
     */
    private boolean canLoadMore = true;
    /**
     * ----------------------------由滑动触发的动画----------------------------
     */
    private int AniDurnation = 100;

    @Override
    protected ListView onCreateListView() {
        mXlv = ViewUtil.getCleanExListView(this, R.id.xlv);
        mXlv.setXListViewListener(new ExListView.IEXListViewListener() {
            @Override
            public void onRefresh(boolean isClick) {
                // A refresh always asks for the first page, however many pages have been loaded.
                startXListViewHttpTask(HTTP_TASK_WHAT_PULL_REFRESH, getXListViewHttpParams(mPageStartIndex, mPageLimit));
            }

            @Override
            public boolean onAutoLoadMore() {
                // Returns whether a request started; the gate closes even when the network check
                // fails, so automatic loading then waits for a later load-more result to reopen
                // it.
                boolean canPull = false;
                if(canLoadMore){
                    canPull = DeviceUtil.isNetworkEnable();
                    if (canPull) {
                        startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE, getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                    }
                    canLoadMore = false;
                }
                return canPull;
            }

            @Override
            public boolean onManualLoadMore() {
                // Manual load-more ignores the canLoadMore gate and shows a toast when it is
                // refused offline.
                boolean canPull = DeviceUtil.isNetworkEnable();
                if (canPull) {
                    startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE, getXListViewHttpParams(mCurrentPageIndex + 1,
                            mPageLimit));
                } else {
                    showToast(R.string.gwx_lib_toast_network_error);
                }
                return canPull;
            }

            @Override
            public void onScrollTop() {

            }
            @Override
            public void onScrollBottom() {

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
     * Slides the title from its hidden offset back to 0; it starts only when the title is hidden
     * and no animation is running, and showTitleEvnet fires once it lands.
     */
    private void showTitleView() {
        LinearLayout linTitle = getTitleView();
        // The hidden offset leaves dip2px(10) pixels of the title on screen: a 150 px title with
        // dip2px(10) of 30 starts 120 px up.
        TranslateAnimation trans = new TranslateAnimation(0.0f, 0.0f, -linTitle.getHeight() + DensityUtil.dip2px(10), 0.0f);
        trans.setDuration(AniDurnation);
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

    public abstract void showTitleEvnet();


    /**
     * Slides the title up by the same offset showTitleView uses; hideTitleEvnet runs on every
     * scroll-down callback, before the guard, even when no animation starts.
     */
    private void hideTitleView() {
        LinearLayout linTitle = getTitleView();
        hideTitleEvnet();
        TranslateAnimation trans = new TranslateAnimation(0.0f, 0.0f, 0.0f, -linTitle.getHeight() + DensityUtil.dip2px(10));
        trans.setDuration(AniDurnation);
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
            // Marked hidden at the start rather than the end, so a scroll-up during the hide finds
            // isHideTitle true but still waits for isAniFinish.
            isHideTitle = true;
        }

    }

    public abstract void hideTitleEvnet();

    @Override
    protected ExListView getListView() {
        return mXlv;
    }

    protected void setPageLimit(int pageLimit) {
        mPageLimit = pageLimit;
    }

    protected int getPageLimit() {
        return mPageLimit;
    }

    /**
     * Also resets the current page, so the next load-more asks for pageStartIndex + 1.
     */
    protected void setPageStartIndex(int pageStartIndex) {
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
     * Stored so invalidateXListView re-enables pull refresh only when allowed; an empty adapter
     * turns it off regardless of this setting.
     */
    protected void setPullRefreshEnable(boolean refresh) {
        mPullRefreshEnable = refresh;
        mXlv.setPullRefreshEnable(refresh);
    }

    protected void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    protected abstract HttpFrameParams getXListViewHttpParams(int pageIndex, int pageLimit);

    protected void onPullRefreshPre() {
    }

    protected void onPullRefreshResult(T response) {
    }

    /**
     * By default a failed refresh shows a network-error toast, while a failed load-more does
     * nothing.
     */
    protected void onPullRefreshFailed(int failedCode, String info) {
        showToast(R.string.gwx_lib_toast_network_error);
    }
    public abstract void noMoreDate();
    public abstract void hasMoreDate();

    protected void onPullRefreshAbort() {
    }

    protected void onLoadMorePre() {
    }

    protected void onLoadMoreResult(T response) {
    }

    protected void onLoadMoreFailed(int failedCode, String info) {
    }

    protected void onLoadMoreAbort() {
    }

    /**
     * Each cache-aware start marks refresh responses for caching before handing on to the parent.
     */
    @Override
    protected boolean executeFrameCache(Object... objParams) {
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameCache(objParams);
    }

    @Override
    protected boolean executeFrameCacheAndRefresh(Object... objParams) {
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameCacheAndRefresh(objParams);
    }

    @Override
    protected boolean executeFrameRefreshAndCache(Object... objParams) {
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameRefreshAndCache(objParams);
    }

    /**
     * Aborting first means a refresh and a load-more never run together; the listener learns which
     * kind it serves and which class to parse into.
     */
    private void startXListViewHttpTask(int what, HttpFrameParams frameParams) {
        abortXListViewHttpTask();
        mHttpTask = new HttpTask(frameParams.params);
        mHttpTask.setListener(new XListViewHttpTaskListener(what, frameParams.clazz));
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
     * Append mode adds the batch, reports whether more exist and moves to the next page; replace
     * mode sets the data, toggles pull refresh by emptiness and returns the counter to the start.
     * With limit 10 and start 0: a refresh leaves the counter at 0, a load of 10 calls hasMoreDate
     * and makes it 1, and a following load of 7 calls noMoreDate and makes it 2.
     */
    protected void invalidateXListView(List<?> list, boolean addAll) {
        boolean hasMore = true;
        ExAdapter<?> exAdapter = getExAdapter();
        if (addAll) {
            exAdapter.addAll(list);
        } else {
            exAdapter.setData(list);
        }
        exAdapter.notifyDataSetChanged();
        if (addAll) {
            // A null batch counts as no more data, as does any batch smaller than a page.
            hasMore = null != list && list.size() >= mPageLimit;
            if (!hasMore) {
                noMoreDate();
            }else {
                hasMoreDate();
            }
            mCurrentPageIndex++;
        }
        else {
            if (exAdapter.isEmpty()) {
                // An empty list has nothing to refresh, so pull refresh stays off until data
                // arrives.
                mXlv.setPullRefreshEnable(false);
            }
            else {
                if (mPullRefreshEnable) {
                    mXlv.setPullRefreshEnable(true);
                }
                if (mLoadMoreEnable) {
                    exAdapter.getData();
                }
            }
            mCurrentPageIndex = mPageStartIndex;
        }
    }

    /**
     * Once the cached content has finished, the start is claimed here and the list's ForceRefresh
     * runs 300 ms later unless the activity is finishing; otherwise it returns false and posts
     * nothing.
     */
    @Override
    protected boolean onInterceptCacheRefreshStart(boolean finished) {
        boolean refreshStartInterceptEnable = false;
        if (finished) {
            refreshStartInterceptEnable = true;
            mXlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isFinishing()){
                        mXlv.ForceRefresh();
                    }
                }
            }, 300);
        }
        return refreshStartInterceptEnable;
    }

    @Override
    protected void showLoading() {
        // 这里来判断，是否是空的话，来关闭分页
        invalidateXListView(null, false);
        super.showLoading();
    }

    @Override
    protected boolean invalidateContent(T response) {
        // The data always replaces what the adapter held, and the method returns true only when
        // there is at least one item.
        List<?> list = getListOnInvalidateContent(response);
        invalidateXListView(list, false);
        return !CollectionUtil.isEmpty(list);
    }

    /**
     * Listener for a single request; mWhat picks which set of hooks each callback reaches.
     */
    private final class XListViewHttpTaskListener extends
            BanTangJsonListener<T> {
        private int mWhat;

        public XListViewHttpTaskListener(int what, Class<?> c) {
            super(c);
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
        public void onTaskResult(T response) {
            List<?> list;
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    // The data is replaced and paging reset before the indicator stops and the
                    // subclass hook sees the response.
                    list = getListOnInvalidateContent(response);
                    invalidateXListView(list, false);
                    mXlv.stopRefresh();
                    onPullRefreshResult(response);
                    if (CollectionUtil.isEmpty(list)) {
                    }
                break;
                case HTTP_TASK_WHAT_LOAD_MORE:
                    list = getListOnInvalidateContent(response);
                    invalidateXListView(list, true);
                    mXlv.stopLoadMore();
                    // The page is in, so reaching the bottom again loads the next one.
                    canLoadMore = true;
                    onLoadMoreResult(response);
                break;
            }
        }

        private void switchContentDisable() {
            hideContent();
            showContentDisable();
        }

        @Override
        public boolean onTaskSaveCache(BanTangResponse<T> response) {
            // Only pull refreshes started after a cache-aware execute save through the frame's
            // cache; every other response uses the base listener's saving.
            return mWhat == HTTP_TASK_WHAT_PULL_REFRESH
                    && mPullRefreshNeedSaveCache ? onFrameSaveCache(response)
                    : super.onTaskSaveCache(response);
        }

        @Override
        public void onTaskFailed(int failedCode, String msg) {
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    mXlv.stopRefresh();
                    onPullRefreshFailed(failedCode, msg);
                break;
                case HTTP_TASK_WHAT_LOAD_MORE:
                    // Load-more failures use the footer's failed state rather than a plain stop.
                    mXlv.stopLoadMoreFailed();
                    onLoadMoreFailed(failedCode, msg);
                break;
            }
        }

        @Override
        public void onTaskAborted() {
            // Skipped while finishing, which covers the abort issued from onDestroy.
            if(!isFinishing()){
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

}
