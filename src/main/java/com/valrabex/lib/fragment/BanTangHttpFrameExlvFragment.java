/*
 * Shows a paged list in an ExListView: pull-down refresh reloads from the start page, pull-up or a
 * tap loads the next page, and scrolling slides the title bar out of view and back. Both gestures
 * go through startXListViewHttpTask, which aborts any running task and attaches a listener tagged
 * with the request kind. That listener sends each task callback to the matching on* hook and stops
 * the list's header or footer. Results pass through invalidateXListView, which replaces or appends
 * adapter data, decides from the page size whether more can load, and keeps mCurrentPageIndex.
 * onCreateListView must run before setPullRefreshEnable or setLoadMoreEnable, since both use mXlv.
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
import com.rentalor.view.exlistview.ExListView;
import com.valrabex.lib.R;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;
import com.valrabex.lib.httptask.HttpFrameParams;

import java.util.List;

public abstract class BanTangHttpFrameExlvFragment<T> extends BanTangHttpFrameLvFragment<T> {

    /**
     * Request kinds stored in each listener, so one listener class serves both refresh and
     * load-more.
     */
    private static final int HTTP_TASK_WHAT_PULL_REFRESH = 1;
    private static final int HTTP_TASK_WHAT_LOAD_MORE = 2;

    //扩展lv
    private ExListView mXlv;
    //当前分页索引
    private int mCurrentPageIndex;
    //一页最大数据量
    private int mPageLimit = 10;
    //初始加载页索引
    private int mPageStartIndex;
    //异步任务
    private HttpTask mHttpTask;
    //下拉刷新时是否需要缓存
    private boolean mPullRefreshNeedSaveCache;
    //是否允许下拉刷新、上拉加载更多
    private boolean mPullRefreshEnable = true;
    /**
     * These remember what the subclass allows, so invalidateXListView re-enables a gesture only if
     * permitted after an empty list has switched both off.
     */
    private boolean mLoadMoreEnable = true;

    //异步任务结果监听器
    private final class XListViewHttpTaskListener extends BanTangJsonListener<T> {

        /**
         * Holds one of the two request kinds; any other value makes every callback below do
         * nothing.
         */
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
        public BanTangResponse<T> onTaskResponse(String json) {
            return super.onTaskResponse(json);
        }

        @Override
        public void onTaskResult(T result) {
            List<?> list = null;
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    // A refresh replaces the adapter data and resets the page index. If the new
                    // list is empty, the content is hidden and the disabled view is shown instead.
                    list = getListOnInvalidateContent(result);
                    invalidateXListView(list, false);
                    mXlv.stopRefresh();
                    onPullRefreshResult(result);
                    if (CollectionUtil.isEmpty(list)) switchContentDisable();
                    break;
                case HTTP_TASK_WHAT_LOAD_MORE:
                    list = getListOnInvalidateContent(result);
                    // Appending also advances mCurrentPageIndex inside invalidateXListView.
                    invalidateXListView(list, true);
                    mXlv.stopLoadMore();
                    onLoadMoreResult(result);
                    break;
                default:
                    break;
            }
        }

        private void switchContentDisable() {
            hideContent();
            showContentDisable();
        }

        /**
         * Only a pull refresh with mPullRefreshNeedSaveCache set goes to the fragment's
         * onFrameSaveCache. Every other case keeps the listener's default. The flag is set by the
         * executeFrame* overrides below.
         */
        @Override
        public boolean onTaskSaveCache(BanTangResponse<T> tResponse) {
            //下拉刷新时如果允许缓存则再次保存
            return mWhat == HTTP_TASK_WHAT_PULL_REFRESH && mPullRefreshNeedSaveCache
                    ? BanTangHttpFrameExlvFragment.this.onFrameSaveCache(tResponse)
                    : super.onTaskSaveCache(tResponse);
        }

        @Override
        public void onTaskFailed(int resultCode, String resultMsg) {
            switch (mWhat) {
                case HTTP_TASK_WHAT_PULL_REFRESH:
                    mXlv.stopRefresh();
                    onPullRefreshFailed(resultCode, resultMsg);
                    break;
                case HTTP_TASK_WHAT_LOAD_MORE:
                    // Failure calls stopLoadMoreFailed, while success and abort call stopLoadMore.
                    mXlv.stopLoadMoreFailed();
                    onLoadMoreFailed(resultCode, resultMsg);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTaskAborted() {
            // Returns early when the activity is gone or finishing, so neither the list nor the
            // hooks are touched.
            if(getActivity() == null || getActivity().isFinishing()) return;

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

    /**
     * Each of the three executeFrame* entry points marks later pull-refresh results to be saved
     * through onFrameSaveCache.
     */
    @Override
    protected boolean executeFrameCache(Object... objects) {
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameCache(objects);
    }

    @Override
    protected boolean executeFrameCacheAndRefresh(Object... objects) {
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameCacheAndRefresh(objects);
    }

    @Override
    protected boolean executeFrameRefreshAndCache(Object... objects) {
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameRefreshAndCache(objects);
    }

    @Override
    protected ListView onCreateListView() {
        mXlv = ViewUtil.getCleanExListView(getActivity(), R.id.xlv);
        mXlv.setXListViewListener(new ExListView.IEXListViewListener() {

            // A refresh always requests mPageStartIndex, not the current page.
            @Override
            public void onRefresh(boolean isSystemCallOrUser) {
                //下拉刷新, 直接刷新
                startXListViewHttpTask(HTTP_TASK_WHAT_PULL_REFRESH,
                        getXListViewHttpParams(mPageStartIndex, mPageLimit));
            }

            @Override
            public boolean onAutoLoadMore() {
                // A request is started only with the network on, and the method returns whether it
                // started. The automatic path stays silent when offline; the manual path below
                // shows a toast. Both request mCurrentPageIndex + 1, and that index only moves
                // after a successful result. With start index 1, after a refresh current is 1,
                // load-more asks for 2, and success makes current 2. A failed or aborted load asks
                // for the same page again.
                boolean networkEnable = DeviceUtil.isNetworkEnable();
                if (networkEnable) {
                    //自动加载更多
                    startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE,
                            getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                }
                return networkEnable;
            }

            @Override
            public boolean onManualLoadMore() {
                boolean networkEnable = DeviceUtil.isNetworkEnable();
                if (networkEnable) {
                    //点击加载更多, 直接加载
                    startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE,
                            getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
                } else {
                    showToast(R.string.gwx_lib_toast_network_error);
                }
                return networkEnable;
            }

            @Override
            public void onScrollDown() {
                // Scrolling down hides the title bar and scrolling up shows it.
                hideTitleView();
            }

            @Override
            public void onScrollUp() {
                showTitleView();
            }

            @Override
            public void onScrollTop() {
            }

            @Override
            public void onScrollBottom() {
            }

        });
        return mXlv;
    }

    /**
     * isHideTitle tracks whether the bar is slid up. isAniFinish blocks a new slide while one is
     * running. AniDurnation is the slide length in milliseconds.
     */
    private boolean isHideTitle = false;
    private boolean isAniFinish = true;
    private int AniDurnation = 100;

    private void showTitleView() {
        // The slide runs from the bar's height minus 10dp above its place back to 0. For a 150px
        // bar with 10dp = 30px, it goes from -120 to 0. setFillAfter keeps the end position.
        final LinearLayout linTitle = getTitleView();
        //显示标题栏
        TranslateAnimation trans = new TranslateAnimation(0.0f, 0, -linTitle.getHeight()+DensityUtil.dip2px(10), 0);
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
        // This runs only when the bar is hidden and idle. The flags and showTitleEvnet change in
        // onAnimationEnd, so repeated scroll-up calls during the 100 ms slide are ignored.
        if(isAniFinish&&isHideTitle) {
            isAniFinish = false;
            linTitle.startAnimation(trans);
        }
    }

    private void hideTitleView() {
        final LinearLayout linTitle = getTitleView();

        // hideTitleEvnet fires on every call, even when the bar is already hidden or moving.
        // showTitleEvnet fires only after a show slide ends.
        hideTitleEvnet();
        //隐藏标题栏
        TranslateAnimation trans = new TranslateAnimation(0.0f, 0, 0, -linTitle.getHeight()+DensityUtil.dip2px(10));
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
        if(!isHideTitle&&isAniFinish) {
            isAniFinish = false;
            linTitle.startAnimation(trans);
            // isHideTitle is set as soon as the slide starts, so a following show waits only on
            // isAniFinish.
            isHideTitle = true;
        }
    }

    public abstract void showTitleEvnet();
    public abstract void hideTitleEvnet();
    public abstract void hasMoreDate();
    public abstract void noMoreDate();

    @Override
    protected ExListView getListView() {
        return mXlv;
    }

    /**
     * The limit is passed to getXListViewHttpParams and is the size a page must reach for more
     * loading to stay on.
     */
    protected void setPageLimit(int limit) {
        mPageLimit = limit;
    }

    protected int getPageLimit() {
        return mPageLimit;
    }

    /**
     * Setting both indexes makes the first load-more request startIndex + 1.
     */
    protected void setPageStartIndex(int startIndex) {
        mPageStartIndex = startIndex;
        //初始化当前页索引
        mCurrentPageIndex = startIndex;
    }

    protected int getPageStartIndex() {
        return mPageStartIndex;
    }

    protected int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    /**
     * Uses mXlv directly, so call it only after onCreateListView.
     */
    protected void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.mPullRefreshEnable = pullRefreshEnable;
        this.mXlv.setPullRefreshEnable(pullRefreshEnable);
    }

    protected void setLoadMoreEnable(boolean loadMoreEnable) {
        this.mLoadMoreEnable = loadMoreEnable;
        this.mXlv.setPullLoadEnable(loadMoreEnable);
    }

    @Override
    protected void showLoading() {
        // Replaces the adapter data with null and resets the page index before the parent shows
        // loading.
        invalidateXListView(null, false);
        super.showLoading();
    }

    @Override
    protected boolean invalidateContent(T t) {
        // Returns true only when the extracted list has at least one item.
        List<?> list = getListOnInvalidateContent(t);
        invalidateXListView(list, false);
        return !CollectionUtil.isEmpty(list);
    }

    @Override
    protected boolean onInterceptCacheRefreshStart(boolean interceptExecRefreshInner) {
        // When the parent asks to hold the refresh, ForceRefresh is scheduled on mXlv 300 ms later
        // and true is returned. The activity check skips it if the screen closed in between.
        if (interceptExecRefreshInner) {
            //假如此刻已缓存命中, 则等一下再执行下拉刷新
            mXlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getActivity() != null && !getActivity().isFinishing()) mXlv.ForceRefresh();
                }
            }, 300);
            return true;
        }
        return false;
    }

    /**
     * Subclasses build each page's request. params.params feeds the HttpTask and params.clazz is
     * given to the listener.
     */
    protected abstract HttpFrameParams getXListViewHttpParams(int pageIndex, int pageLimit);

    private void startXListViewHttpTask(int what, HttpFrameParams params) {
        // Aborting first leaves only the newest request's listener updating the list.
        abortXListViewHttpTask();
        mHttpTask = new HttpTask(params.params);
        mHttpTask.setListener(new XListViewHttpTaskListener(what, params.clazz));
        mHttpTask.execute();
    }

    private void abortXListViewHttpTask() {
        if (mHttpTask != null && mHttpTask.isRunning()) {
            mHttpTask.abort();
        }
    }

    @Override
    public void onDestroy() {
        // Stops an in-flight request before the fragment is torn down.
        abortXListViewHttpTask();
        super.onDestroy();
    }

    /**
     * Appends when addAll is true, otherwise replaces. It then sets which gestures are on and
     * updates the page index.
     */
    protected void invalidateXListView(List<?> list, boolean addAll) {
        final ExAdapter<?> exAdp = getExAdapter();
        if (addAll) {
            exAdp.addAll(list);
        } else {
            exAdp.setData(list);
        }
        exAdp.notifyDataSetChanged();

        boolean leServerRquest = false;
        if (addAll) {
            // With a limit of 10, a 10-item page calls hasMoreDate and keeps pull-up on. A 7-item
            // page or a null list calls noMoreDate and turns pull-up off. The index advances
            // either way.
            leServerRquest = list != null && list.size() >= mPageLimit;

            //在加载更多的时候, 只有数据不少于加载最大数量值才允许继续上拉加载更多
            if(!leServerRquest){
                noMoreDate();
            }else{
                hasMoreDate();
            }

            mXlv.setPullLoadEnable(leServerRquest);
            mCurrentPageIndex++;
        } else {
            // An empty adapter after a replace turns off both gestures whatever the flags say.
            // Otherwise each gesture returns only if its flag allows, and pull-up needs the whole
            // data set to reach the page limit.
            if (exAdp.isEmpty()) {
                mXlv.setPullRefreshEnable(false);
                mXlv.setPullLoadEnable(false);
            } else {
                if (mPullRefreshEnable) {
                    mXlv.setPullRefreshEnable(true);
                }
                if (mLoadMoreEnable) {
                    List<?> dataList = exAdp.getData();
                    leServerRquest = (dataList == null ? 0 : dataList.size()) >= mPageLimit;
                    mXlv.setPullLoadEnable(leServerRquest);
                }
            }
            mCurrentPageIndex = mPageStartIndex;
        }
    }

    protected void onPullRefreshPre() {
    }

    protected void onPullRefreshResult(T t) {
    }

    /**
     * By default only a failed refresh shows the network-error toast. The other hooks are empty
     * for subclasses to fill in.
     */
    protected void onPullRefreshFailed(int resultCode, String resultMsg) {
        showToast(R.string.gwx_lib_toast_network_error);
    }

    protected void onPullRefreshAbort() {
    }

    protected void onLoadMorePre() {
    }

    protected void onLoadMoreResult(T t) {
    }

    protected void onLoadMoreFailed(int resultCode, String resultMsg) {
    }

    protected void onLoadMoreAbort() {
    }
}
