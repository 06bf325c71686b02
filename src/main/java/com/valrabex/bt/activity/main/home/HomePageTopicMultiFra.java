/*
 * A paged topic list for one home tab, built on the shared multi-type list base. It requests
 * topics by category, merges locally saved recommendation ids into fresh results, inserts page
 * banners after loading, and records stat and pingback events for taps. The tab position and
 * category arrive as fragment arguments. Recommendation ids and the last request time are read
 * from preferences in initData, rewritten after each loaded result and sent with the next request.
 * Page data given through setPageData before onActivityCreated is shown directly; otherwise a
 * refresh starts. Pingback and most click stats are recorded only on the first tab.
 */
package com.valrabex.bt.activity.main.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.ItemChildClickListener;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LogUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeTopicListResult;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.fragment.topic.base.TopicListMultiBaseFra;
import com.valrabex.bt.manager.pingback.TopicPingback;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.HomeTopicMerger;
import com.valrabex.bt.util.TopicListUtil;
import com.valrabex.lib.http.HttpTask;
import com.valrabex.lib.http.HttpTaskResult;

import java.util.List;

public class HomePageTopicMultiFra extends TopicListMultiBaseFra implements AbsListView.OnScrollListener, ItemChildClickListener, HomeListSource
{
    /**
     * Replaced by an empty category in initData when the argument is missing, so later getId and
     * getType calls have an object.
     */
    private TopicListCategory category;
    private HomeTopicPageInfo pageInfo;

    /**
     * Index of this tab; 0 is the first tab, which alone registers the child-click listener and
     * records pingback.
     */
    private int tabPosition;
    /**
     * App open count, read once in initData and sent with every request and every detail param.
     */
    private int appOpenCount;
    /**
     * Request time of the last loaded result, saved per category and sent back with the next
     * request.
     */
    private long lastRequestMillis;

    /**
     * Set only through setPageData and returned to HomeListSource callers.
     */
    private int pageIndex;
    /**
     * Last scroll state reported by the list; a non-click pingback is recorded only while
     * touch-scrolling or flinging.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Recommendation ids from preferences, merged into fresh results while cacheEnabled is set and
     * replaced from each loaded result.
     */
    private String topicRecIds;
    private String topicRecInsertIds;
    /**
     * cacheEnabled is true after a refresh starts and false once a request starts, and
     * pendingTopicSync is always its opposite; cacheResult and syncTopics read them.
     */
    private boolean cacheEnabled;
    private boolean pendingTopicSync;
    /**
     * When it reports this tab as visible, refresh() skips the reload but still records the
     * refresh stat.
     */
    private HomeItemFilter refreshGuard;

    public static HomePageTopicMultiFra newInstance(Context c, TopicListCategory category, int position)
    {
        // The keys must match the ones initData reads back through getArgInt and
        // getArgSerializable.
        Bundle b = new Bundle();
        b.putSerializable("topicListCategory", category);
        b.putInt("position", position);

        return (HomePageTopicMultiFra) Fragment.instantiate(c, HomePageTopicMultiFra.class.getName(), b);
    }

    @Override
    protected void initData()
    {
        tabPosition = getArgInt("position");
        category = (TopicListCategory) getArgSerializable("topicListCategory");
        if (category == null)
        {
            category = new TopicListCategory();
        }

        appOpenCount = BtApp.getCommonPrefs().getAppOpenCount();
        topicRecIds = BtApp.getTopicRecPrefs().getTopicRecIds(category.getId());
        topicRecInsertIds = BtApp.getTopicRecPrefs().getTopicRecInsertIds(category.getId());
        lastRequestMillis = BtApp.getTopicRecPrefs().getLastRequestMillis(category.getId());

        if (LogUtils.isDebug())
        {
            logInitParams();
        }
    }

    @Override
    protected void initContentView()
    {
        // 20 topics per page; applyPageInfo also uses this size to decide whether the load-more
        // footer appears.
        setPageSize(20);
        setRefreshEnabled(true);
        // Load more is enabled for every category type except topic_list.
        setLoadMoreEnabled(isNonTopicListCategory());
        setUnlimitedPage(AppConfig.isTestMode());

        // A blank header of title-bar height is added before the base setup, so the first row
        // starts below that height.
        getListView().addHeader(EditTextUtils.createSpaceView(getActivity(), TITLE_BAR_HEIGHT));
        super.initContentView();

        getMultiAdapter().setHomeMode(true);
        getMultiAdapter().setTestMode(AppConfig.isTestMode());
        // Sub-category mode applies to tabs other than the first whose type is not the hot, newest
        // or user-recommended article list.
        getMultiAdapter().setSubCategoryMode(isSpecialCategory());
        getListView().setOnScrollListener(this);

        if (tabPosition == 0)
        {
            // 首页
            // pingback
            getMultiAdapter().setOnItemChildClickListener(this);
        }
    }

    @Override
    protected void onFrameRefresh()
    {
        // Puts the flags into the refresh state after the base refresh, the same way
        // onRefreshStart does.
        super.onFrameRefresh();

        cacheEnabled = true;
        pendingTopicSync = false;
    }

    @Override
    public void refresh()
    {
        if (refreshGuard == null || !refreshGuard.isItemVisible(tabPosition))
        {
            super.refresh();
        }

        // Recorded whether or not the reload ran, with the category title (or an empty string) as
        // the label.
        statEventLabel("COUNT_MAIN_TAB_HOME_REFRESH", getCategoryTitle());
    }

    @Override
    protected void onRefreshStart()
    {
        cacheEnabled = true;
        pendingTopicSync = false;
    }

    @Override
    protected void onRequestStart()
    {
        cacheEnabled = false;
        pendingTopicSync = true;
    }

    @Override
    protected void onDataLoaded()
    {
        // 数据加载完成后插入Banner项
        if (!this.isFinishing() && pageInfo != null)
        {
            // Banners are inserted into the adapter's live item list; this is skipped once
            // finishing or when no page data was given.
            HomeTopicMerger.insertTopicBanners(getMultiAdapter().getItems(), pageInfo.getBanners(), false);
        }
    }

    @Override
    public int getPageIndex()
    {
        return pageIndex;
    }

    @Override
    public List<Topic> getTopics()
    {
        // Returns null before the adapter exists.
        return getMultiAdapter() == null ? null : getMultiAdapter().getItems();
    }

    @Override
    public List<TopicBanner> getBanners()
    {
        return pageInfo == null ? null : pageInfo.getBanners();
    }

    public void refreshListView()
    {
        if (!this.isFinishing() && getListView() != null)
        {
            getListView().refreshItems();
        }
    }

    @Override
    public View getScrollableView()
    {
        return getListView();
    }

    /** Row taps of the list adapter arrive here as in the other lists; the home feed handles them in onItemViewClick. */
    @Override
    public void onItemClick(int position, View view)
    {
        onItemViewClick(position, view);
    }

    /**
     * Records a numbered click event for the first 16 rows, opens the topic with a detail param
     * built from the list, and records a stat chosen by topic type and tab category. A tap on the
     * avatar, the author name or the author layout records only the avatar stat; any other tap
     * records the recommend or new stat and a click pingback.
     */
    @Override
    public void onItemViewClick(int position, View childView)
    {
        // pingback
        if (position < 16)
        {
            // Positions 0 to 15 map to click_topic_1 through click_topic_16; trackEvent drops
            // these on any tab but the first.
            trackEvent("click_topic_" + (position + 1), true);
        }

        Topic topic = getMultiAdapter().getItem(position);
        if (null != topic)
        {
            TopicClickHelper.openTopicWithParam(getActivity(), childView, topic, createDetailIdsParam(getMultiAdapter(), position));

            // pingback
            if (topic.isOriginArticleType())
            {
                // 文章一级分发
                statEvent("CLICK_MAIN_TAB_HOME_USER_ARTICLES");
            }
            else if (topic.isVideoType())
            {
                if (isVideoCategory())
                {
                    // 视频二级分发
                    statEvent("CLICK_MAIN_TAB_HOME_VIDEO_TAB_ITEM");
                }
                else
                {
                    // 精选一级分发
                    statEvent("CLICK_MAIN_TAB_HOME_FIRST_TAB_VIDEO_ITEM");
                }
            }
            else if (topic.isNewsType())
            {
                if (isNewsCategory())
                {
                    // 新鲜事二级分发
                    statEvent("CLICK_MAIN_TAB_HOME_NEWS_TAB_ITEM");
                }
                else
                {
                    // 精选一级分发
                    statEvent("CLICK_MAIN_TAB_HOME_FIRST_TAB_NEWS_ITEM");
                }
            }

            if (childView.getId() == ViewIds.topic_avatar || childView.getId() == ViewIds.topic_author || childView.getId() == ViewIds.topic_author_layout)
            {
                // 头像位置
                statEvent("CLICK_MAIN_TAB_HOME_TOPIC_AVATAR");
            }
            else
            {
                // Home-recommended topics take precedence, so a topic that has both flags records
                // only the recommend event.
                if (topic.isLocalIsHomeRec())
                {
                    trackEvent("CLICK_MAIN_TAB_HOME_RECOMMEND_TOPIC", true);
                }
                else if (topic.isLocalRead())
                {
                    trackEvent("CLICK_MAIN_TAB_HOME_NEW_TOPIC", true);
                }

                // pingback
                pingbackTopic(topic, true);
            }
        }
    }

    /**
     * Must be called before onActivityCreated for applyPageInfo to show this data instead of
     * refreshing; the same page info also drives banner insertion and setInitialSavedState.
     */
    public void setPageData(int pageIndex, HomeTopicPageInfo pageInfo)
    {
        this.pageIndex = pageIndex;
        this.pageInfo = pageInfo;
    }

    /**
     * 设置刷新守卫。
     */
    public void setRefreshGuard(HomeItemFilter refreshGuard)
    {
        this.refreshGuard = refreshGuard;
    }

    @Override
    public void onBannerClick(Banner banner, boolean autoHide)
    {
        // Base handling runs first; the stat label is the banner title, and a separate event is
        // used when autoHide is set.
        super.onBannerClick(banner, autoHide);

        if (banner != null)
        {
            // pingback
            if (autoHide)
            {
                statEventLabel("CLICK_MAIN_HOME_TOPIC_ITEM_BANNER_MINI", banner.getTitle());
            }
            else
            {
                statEventLabel("CLICK_MAIN_HOME_TOPIC_ITEM_BANNER", banner.getTitle());
            }
        }
    }

    protected void handleResult(HomeTopicListResult result)
    {
        // Called from onResultReceived: saved recommendations are merged and local topic state is
        // updated first, and test-mode duplicate removal runs after that.
        cacheResult(result);
        syncTopics(result);
    }

    private void cacheResult(HomeTopicListResult result)
    {
        // The recommendation merge runs only while cacheEnabled is set, that is after a refresh
        // began and before a request started; the local state update runs for every result. Any
        // exception is printed in debug builds only and is not thrown further.
        try
        {
            if (cacheEnabled)
            {
                HomeTopicMerger.mergeTopicRecommendations(result, topicRecIds, topicRecInsertIds);
            }
            BtApp.getTopicStateManager().updateLocalState(result.getTopic());
        }
        catch (Exception e)
        {
            if (LogUtils.isDebug())
            {
                e.printStackTrace();
            }
        }
    }

    private void syncTopics(HomeTopicListResult result)
    {
        try
        {
            // Duplicate removal runs only in test mode and after onRequestStart, checking the
            // result's topics against items already in the adapter by page size.
            if (AppConfig.isTestMode() && pendingTopicSync)
            {
                TopicListUtil.removeDuplicateTopics(getMultiAdapter().getItems(), getPageSize(), result.getTopic());
            }
        }
        catch (Exception e)
        {
            if (LogUtils.isDebug())
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTopicDetailChanged(TopicDetail topicDetail)
    {
        if (!this.isFinishing() && topicDetail != null)
        {
            getMultiAdapter().updateTopicDetail(topicDetail);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        applyPageInfo();
    }

    private void applyPageInfo()
    {
        // Preloaded topics are shown without a network request: the page number is restored, the
        // items are set, and the loading and empty views are cleared. Load more shows only if it
        // is enabled and the preloaded list is full; with a page size of 20, 20 topics show it and
        // 12 hide it.
        if (pageInfo != null && !pageInfo.isTopicsEmpty())
        {
            setCurrentPage(pageInfo.getPage());

            boolean loadMore = isLoadMoreEnabled();
            if (loadMore)
            {
                loadMore = CollectionUtils.size(pageInfo.getTopics()) >= getPageSize();
            }
            getListView().setLoadMoreVisible(loadMore);
            getMultiAdapter().setItems(pageInfo.getTopics());
            hideLoading();
            clearEmptyIcon();
            clearEmptyText();
            showContent();
        }
        else
        {
            // With no preloaded topics, a refresh with no arguments is started instead.
            executeRefresh(new Object[0]);
        }
    }

    @Override
    protected void onTaskResult(HttpTaskResult result)
    {
        // Stamps the request time onto the result so that updateLocalParams can save it as
        // lastRequestMillis.
        if (result != null && result.getData() != null)
        {
            ((HomeTopicListResult) result.getData()).setLocalRequestTimeMillis(result.getRequestTimeMillis());
        }
    }

    @Override
    protected void onCacheTaskResult(HttpTaskResult result)
    {
        // Cached results get the same stamp, so a cache hit also updates the saved request time.
        if (null != result && null != result.getData())
        {
            ((HomeTopicListResult) result.getData()).setLocalRequestTimeMillis(result.getRequestTimeMillis());
        }
    }

    @Override
    protected boolean handleLoadedResult(Object result)
    {
        return applyLoadedResult((HomeTopicListResult) result);
    }

    protected boolean applyLoadedResult(HomeTopicListResult result)
    {
        // Resets the add flags of this page's banners, then saves the result's params before the
        // base class handles the result.
        if (!isFinishing() && pageInfo != null)
        {
            HomeTopicMerger.resetBannerAddFlags(pageInfo.getBanners());
        }

        // 刷新本地参数
        updateLocalParams(result);
        return super.handleLoadedResult(result);
    }

    private void updateLocalParams(HomeTopicListResult result)
    {
        // The three values are stored per category id in preferences, so a new fragment for the
        // same category starts from them in initData.
        lastRequestMillis = result.getLocalRequestTimeMillis();
        topicRecIds = result.getLocalTopicRecIds();
        topicRecInsertIds = result.getLocalTopicRecInsertIds();

        BtApp.getTopicRecPrefs().saveTopicRecParams(category.getId(), topicRecIds, topicRecInsertIds, lastRequestMillis);

        if (LogUtils.isDebug())
        {
            logUpdateParams();
        }
    }

    @Override
    protected void onResultReceived(Object result)
    {
        handleResult((HomeTopicListResult) result);
    }

    @Override
    protected List getListFromResult(Object result)
    {
        return extractTopics((HomeTopicListResult) result);
    }

    protected List<?> extractTopics(HomeTopicListResult result)
    {
        // Overridable hook; the result's topic list becomes the page's items.
        return result.getTopic();
    }

    @Override
    protected HttpTask createHttpTask(int page, int rows)
    {
        // The first page sends 0 as the last time; later pages send the time of the last topic
        // loaded.
        long lastTime = page == 0 ? 0 : getLastTopicTime();
        HttpRequest request = TopicApi.topicListByCategory(category, appOpenCount, lastTime, lastRequestMillis, page, rows);
        return new HttpTask(request, HomeTopicListResult.class);
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Kept for pingbackTopic, which checks it only for non-click pingback.
        this.scrollState = scrollState;
    }

    @Override
    public void onItemChildClick(int position, View childView)
    {
        // Acts only while resumed and ignores banner rows; pingbackTopic further limits this to
        // scrolling on the first tab.
        if (isResumed())
        {
            Topic topic = getMultiAdapter().getItem(position);
            if (topic != null && !(topic instanceof TopicBanner))
            {
                pingbackTopic(topic, false);
            }
        }
    }

    /**
     * pingback话题，非点击时只在列表滚动中上报
     */
    private void pingbackTopic(Topic topic, boolean isClick)
    {
        // 只上报第一个Tab
        if (!isFirstPosition() || topic == null || topic instanceof TopicBanner)
        {
            return;
        }

        // A click pingback is added at once; a non-click one in any other scroll state, idle
        // included, is dropped without logging.
        if (isClick)
        {
            BtApp.getPingbackManager().addPingback(TopicPingback.create(topic, isClick));
            if (LogUtils.isDebug())
            {
                if (topic != null)
                {
                    LogUtils.d(getLogTag(), "pingback topic id = " + topic.getId() + ", isClick=" + isClick);
                }
            }
        }
        else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
        {
            BtApp.getPingbackManager().addPingback(TopicPingback.create(topic, isClick));
            if (LogUtils.isDebug())
            {
                if (topic != null)
                {
                    LogUtils.d(getLogTag(), "pingback topic id = " + topic.getId() + ", isClick=" + isClick);
                }
            }
        }
    }

    private TopicDetailIdsParam createDetailIdsParam(BaseTopicAdapter<Topic> adapter, int position)
    {
        // Bundles the list items and position with the current page, page size, last update time,
        // category type, app open count and last request time for openTopicWithParam.
        TopicDetailIdsParam param = TopicDetailIdsParam.newInstance(adapter.getItems(), position);
        param.setPageNum(getCurrentPage());
        param.setPageSize(getPageSize());
        param.setLastTopicUpdateTimeSec(adapter.getLastUpdateTime());
        param.setTypeByTopicListCategory(category);
        param.setAppOpenCount(appOpenCount);
        param.setLastRequestMillis(lastRequestMillis);
        return param;
    }

    private void trackEvent(String eventId, boolean id)
    {
        // When the flag is true, the event is recorded only on the first tab; when it is false, it
        // is recorded on any tab.
        if (id && !isFirstPosition())
        {
            return;
        }

        statEvent(eventId);
    }

    private boolean isFirstPosition()
    {
        return tabPosition == 0;
    }

    private boolean isNewsCategory()
    {
        return (category != null && "topic_news".equals(category.getType()));
    }

    private boolean isVideoCategory()
    {
        return (category != null && "topic_video".equals(category.getType()));
    }

    private String getCategoryTitle()
    {
        return category == null ? "" : category.getTitle();
    }

    private boolean isNonTopicListCategory()
    {
        // A null category gives false, which disables load more.
        return (category != null && !"topic_list".equals(category.getType()));
    }

    /**
     * 非第一个Tab，且不是热门、最新和用户推荐文章列表时返回true。
     */
    private boolean isSpecialCategory()
    {
        // For example, tab 2 with type topic_video gives true, while tab 0 always gives false.
        return tabPosition != 0 && category != null && (!category.getType().equals("topic_hot_list")
            && !category.getType().equals("topic_newest_list") && !category.getType().equals("topic_user_rec_article_list"));
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state)
    {
        // Saved state is applied only when page info is present and marked as coming from a page;
        // otherwise it is ignored and the fragment starts fresh.
        if (pageInfo == null || !pageInfo.isFromPage())
        {
            return;
        }

        super.setInitialSavedState(state);
    }

    /**
     * 记录加载参数
     */
    private void logInitParams()
    {
        LogUtils.d(getLogTag(), "home page init local params:");
        LogUtils.d(getLogTag(), "home page init local params: mPosition = " + tabPosition);
        LogUtils.d(getLogTag(), "home page init local params: category id = " + category.getId() + ", title = " + category.getTitle());
        LogUtils.d(getLogTag(), "home page init local params: last req millis = " + lastRequestMillis);
        LogUtils.d(getLogTag(), "home page init local params: topic rec ids = " + topicRecIds);
        LogUtils.d(getLogTag(), "home page init local params: topic rec insert ids = " + topicRecInsertIds);
        // Logs 0 when setPageData has not run before initData.
        LogUtils.d(getLogTag(), "home page init local params: init topic size = " + (pageInfo == null ? 0 : CollectionUtils.size(pageInfo.getTopics())));
    }

    /**
     * 记录更新后的参数
     */
    private void logUpdateParams()
    {
        LogUtils.d(getLogTag(), "home update local params:");
        LogUtils.d(getLogTag(), "home update local params: category id = " + category.getId() + ", title = " + category.getTitle());
        LogUtils.d(getLogTag(), "home update local params: last req millis = " + lastRequestMillis);
        LogUtils.d(getLogTag(), "home update local params: topic rec ids = " + topicRecIds);
        LogUtils.d(getLogTag(), "home update local params: topic rec insert ids = " + topicRecInsertIds);
    }
}
