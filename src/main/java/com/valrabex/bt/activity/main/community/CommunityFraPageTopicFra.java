package com.valrabex.bt.activity.main.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.UserAttentionActivity;
import com.valrabex.bt.activity.product.CommunityProductRankActivity;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicArticleNewestActivity;
import com.valrabex.bt.adapter.main.HomeMixedAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.CommunityTopicPageOpResult;
import com.valrabex.bt.bean.main.CommunityTopicPageUnionResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.GuideBuilder;
import com.valrabex.bt.theme.MainTabListener;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.HomeTopicMerger;
import com.valrabex.bt.util.LoadMoreScrollListener;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.bt.util.TopicListUtil;
import com.valrabex.lib.http.onFrameHttpXlvRequest;

import java.util.List;

/**
 * 社区文章页Fragment
 */
public class CommunityFraPageTopicFra extends BtHttpFrameXlvFragment implements ItemClickListener, CommunityTopicListener, AppConstants, MainTabListener {

    /**
     * Created in initViews and re-armed with enableLoadMore after every topic load, so the list
     * can ask for the next page again.
     */
    private LoadMoreScrollListener impressionTracker;

    // Header
    private TopicPageHeaderView headerView;
    /**
     * Kept here as well as in the header, so a header built later in initViews starts with it and
     * opening the timeline can clear it.
     */
    private UnreadPagMsgResult unreadMsg;
    /**
     * Replaced on every successful request, load-more included. It is null until the first
     * success, so until then the rank entry opens nothing and no banners are inserted.
     */
    private CommunityTopicPageOpResult opResult;

    private TopicPageRefreshListener pageListener;

    // 文章
    private HomeMixedAdapter topicAdapter;
    private CommunityTopicLoader stateView;

    /**
     * Sent to the loader and echoed back in the callbacks. Refresh failures show the failed view,
     * while load-more failures only show a toast.
     */
    private final int REFRESH_TYPE = 1;// 刷新类型
    private final int LOAD_MORE_TYPE = 2;// 加载更多类型

    private final int PAGE_SIZE = 20;// 每页数目

    /**
     * Goes through the loader with the load-more type, so a failure here shows a toast instead of
     * replacing the list.
     */
    private void reloadPageData() {
        stateView.reload(LOAD_MORE_TYPE);
    }

    /**
     * Does nothing when the loader has not been created yet or has no request in flight.
     */
    private void cancelLoaderRequest() {
        if (stateView != null && stateView.isRequesting()) {
            stateView.cancelRequest();
        }
    }

    public static CommunityFraPageTopicFra newInstance(Context ctx) {
        return (CommunityFraPageTopicFra) Fragment.instantiate(ctx, CommunityFraPageTopicFra.class.getName());
    }

    /**
     * Header entry clicks arrive here through TopicPageItemClickListener. The analytics event is
     * sent even when the rank URL is missing or the user is sent to log in.
     */
    void onTabItemClick(View view) {
        if (view.getId() == ViewIds.articleNewestEntry) {
            TopicArticleNewestActivity.start(getActivity());
            onUmengEvent("CLICK_MAIN_TAB_COMMUNITY_INDEX_TOPIC_ARTICLE_NEW");
        } else if (view.getId() == ViewIds.productRankEntry) {// 排行
            if (opResult != null) {
                CommunityProductRankActivity.startActivity(getActivity(), appendNightMode(opResult.getRank_url(), ThemeManager.getInstance().isNightMode()));
            }
            onUmengEvent("CLICK_MAIN_TAB_COMMUNITY_RANK");
        } else if (view.getId() == ViewIds.attentionEntry) {// 动态
            // 未登录，跳转登录，已登录，跳转到动态列表
            if (BtApp.getInstance().getAccountManager().isLogin()) {
                // False when no unread data is held.
                UserAttentionActivity.start(getActivity(), unreadMsg != null && unreadMsg.postMoreThanTopicArticleMsgCount());
                // Clearing both the header and the field marks the unread messages as seen once
                // the timeline is opened.
                headerView.bindUnread((UnreadPagMsgResult) null);
                unreadMsg = null;
            } else {
                LoginAct.start(getActivity());
            }
            onUmengEvent("CLICK_MAIN_TAB_COMMUNITY_TIMELINE");
        }
    }

    /**
     * Adds nightMode as the last query parameter. For example, "rank" with night mode gives
     * "rank?nightMode=1", and "rank?a=2" in day mode gives "rank?a=2&nightMode=0".
     */
    private String appendNightMode(String url, boolean nightMode) {
        String targetUrl = StringUtils.filterNull(url);

        if (targetUrl.contains("?")) {
            return targetUrl + "&" + "nightMode" + "=" + (nightMode ? "1" : "0");
        } else {
            return targetUrl + "?" + "nightMode" + "=" + (nightMode ? "1" : "0");
        }
    }

    /**
     * true asks the loader to refresh and false to reload. Both use the refresh type, so a failure
     * shows the failed view. It is used for the first load and for retrying from the empty view.
     */
    private void setFooterState(final boolean enorom){

        if (enorom) {
            stateView.refresh(REFRESH_TYPE);
        } else {
            stateView.reload(REFRESH_TYPE);
        }
    }

    @Override
    public void refresh() {
        // Pending load-more is cancelled before paging is reset, so a late page cannot be appended
        // after the refreshed first page.
        cancelLoadMore();
        setNextPageStartIndex(getPageStart());// 刷新动作对应第一页
        reloadPageData();
        // The pager owner is told after the reload has started.
        if (pageListener != null) {
            pageListener.onRefreshRequested();
        }
    }

    @Override
    public void loadMore() {
        // The loader's request is cancelled first so it does not finish while the next page is
        // loading.
        cancelLoaderRequest();

        super.loadMore();
    }

    @Override
    protected void onDataLoaded() {
        // Banners go into the adapter data only after op data has arrived.
        if (opResult != null) {
            HomeTopicMerger.insertBanners(topicAdapter.getData(), opResult.getInsert_element());
        }
    }

    @Override
    public void onRequestFailed(int type, int failedResult, String error) {
        // Callbacks can arrive after the fragment is finishing, and its views must not be touched
        // then.
        if (isFinishing()) {
            return;
        }

        if (type == REFRESH_TYPE) {
            hideLoading();
            showFailedView(failedResult, error);
        } else if (type == LOAD_MORE_TYPE) {
            showToast(StringRes.toastLoadFailed);
            getListView().stopLoadMore();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Items are either Banner objects inserted from op data or Topic objects; null and other
        // types are ignored.
        Object object = topicAdapter.getItem(position);

        if (object != null) {
            if (object instanceof Banner) {
                Banner banner = (Banner) object;
                SchemeLauncher.launchActivityForType(getActivity(), banner.getType(), banner.getExtend(), banner.getTitle(), banner.getProduct_type());
                onUmengEvent("CLICK_MAIN_TAB_COMMUNITY_INDEX_TOPIC_BANNER", banner.getTitle());
            } else if (object instanceof Topic) {
                // 话题头像、话题内容点击
                TopicClickHelper.openTopicDetailOrUser(getActivity(), view, (Topic) object, "CLICK_MAIN_TAB_COMMUNITY_ARTICLE_AVATAR", "CLICK_MAIN_TAB_COMMUNITY_INDEX_TOPIC_ARTICLE_HOT_ITEM");
            }
        }
    }

    @Override
    public void onRequestSucceeded(int type, CommunityTopicPageUnionResult result) {
        // Same finishing guard as for failures.
        if (isFinishing()) {
            return;
        }

        if (type == REFRESH_TYPE) {
            hideLoading();
        }

        // Assigned before the topics are applied, so anything done during the topic load sees the
        // new op data.
        opResult = result.getOpResult();
        if (onTopicsLoaded(result.getTopicListResult())) {
            showContent();
        } else {
            refreshEmptyState();
        }
        // The footer is stopped only for load-more, because refresh already hid the loading view
        // above.
        if (type == LOAD_MORE_TYPE) {
            getListView().stopLoadMore();
        }
    }

    public void setPageListener(TopicPageRefreshListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setUnreadMsg(UnreadPagMsgResult unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    /**
     * 完成话题数据的加载
     */
    protected boolean onTopicsLoaded(TopicListResult callback) {
        // Re-armed before the content is rebuilt.
        impressionTracker.enableLoadMore();
        // This must call super, because this class's invalidateContent calls back into this method
        // and would recurse.
        super.invalidateContent(callback);
        return true;
    }

    @Override
    protected boolean invalidateContent(Object c) {
        // Every content update is routed through onTopicsLoaded, so load-more is always re-armed.
        return onTopicsLoaded((TopicListResult) c);
    }

    protected List<?> extractTopics(TopicListResult data) {
        // A null result gives a null list.
        return data == null ? null : data.getTopic();
    }

    @Override
    protected List toList(Object c) {
        return extractTopics((TopicListResult) c);
    }

    @Override
    protected void initAdapters() {
        // 话题adapter
        topicAdapter = new HomeMixedAdapter();
        topicAdapter.setOnItemClickListener(this);

        // 话题分页数据
        stateView = new CommunityTopicLoader();
        stateView.setListener(this);
        stateView.setCategoryId(getPageStart());
        stateView.setSortMode(PAGE_SIZE);
    }

    /**
     * Ignored once finishing. If the header is not built yet, the value is kept and bound in
     * initViews.
     */
    public void updateUnreadMsg(UnreadPagMsgResult unreadMsg) {
        if (isFinishing()) {
            return;
        }

        if (headerView != null) {
            headerView.bindUnread(unreadMsg);
        }
        this.unreadMsg = unreadMsg;
    }

    @Override
    protected onFrameHttpXlvRequest createRequest(int nextPageStartIndex, int pageLimit) {
        // The string is built only when logging is on.
        if (LogUtils.isEnabled()) {
            LogUtils.log(getSimpleTag(), "getXListViewHttpParams nextPageStartIndex = " + nextPageStartIndex);
        }

        return new onFrameHttpXlvRequest(TopicApi.userTopics("", nextPageStartIndex, pageLimit), TopicListResult.class);
    }

    @Override
    protected void initTitleView() {

    }

    /**
     * 绑定话题数据
     */
    protected void bindTopics(TopicListResult data) {
        // Both lists can be null: newTopics when there is no result, and pool before initAdapters
        // has run.
        List<Topic> newTopics = data == null ? null : data.getTopic(); // 新增话题
        List<?> pool = topicAdapter != null ? topicAdapter.getData() : null; // 原来话题

        TopicListUtil.removeRecentDuplicates(pool, newTopics);
    }

    @Override
    protected void initViews() {
        onLoadStart(PAGE_SIZE);
        setUnlimitedPage(true);

        getContentRootView().setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.pageBackground));

        // header
        headerView = new TopicPageHeaderView(getActivity());
        // Binds whatever unread data was handed over before the view existed.
        headerView.bindUnread(unreadMsg);
        headerView.setOnWidgetViewClickListener(new TopicPageItemClickListener(this));
        getListView().setHeaderSpaceView(EditTextUtils.createSpaceView(getActivity(), (int) getResources().getDimension(DimenIds.topicListHeaderSpace)));
        getListView().addHeaderView(headerView.getContentView());
        getListView().setFooterSpaceView(EditTextUtils.createSpaceView(getActivity(), (int) getResources().getDimension(DimenIds.topicListFooterSpace)));
        getListView().setAdapter(topicAdapter);

        // onTopicsLoaded dereferences this, so topic results must not be applied before initViews
        // has run.
        impressionTracker = new LoadMoreScrollListener(getListView());
    }

    @Override
    protected void onDataReceived(Object c) {
        bindTopics((TopicListResult) c);
    }

    @Override
    public void applyTheme(int theme) {
        // headerView is created in initViews, so theme changes are ignored once finishing.
        if (!isFinishing()) {
            getContentRootView().setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.pageBackground));
            headerView.applyTheme(theme);
            new GuideBuilder(this)
                    .addListView(getListView())
                    .backgroundColor(getListView(), ViewIds.topicItemLayout, ThemeAttrs.cardBackground)
                    .textColor(getListView(), ViewIds.tv_title, ThemeAttrs.titleTextColor)
                    .backgroundColor(getContentRootView(), ViewIds.pageDivider, ThemeAttrs.subTextColor)
                    .textColor(getListView(), ViewIds.topicContent, ThemeAttrs.subTextColor)

                    .textColor(getListView(), ViewIds.topicUserName, ThemeAttrs.subTextColor)
                    .backgroundColor(getListView(), ViewIds.topicItemDivider, ThemeAttrs.itemDividerColor)
                    .textColor(getListView(), ViewIds.topicLikeCount, ThemeAttrs.subTextColor)
                    .textColor(getListView(), ViewIds.topicCommentCount, ThemeAttrs.subTextColor)
                    .imageResource(getListView(), ViewIds.indicatorIcon, ThemeAttrs.indicatorDrawable)
                    .imageResource(getListView(), ViewIds.topicBottomLine, ThemeAttrs.lineColor)
                    .build().applyTheme(theme);
        }
    }

    @Override
    public void onItemUpdated(int type) {
        // Only refresh-type updates swap the content for the loading view; load-more keeps the
        // list on screen.
        if (isFinishing()) return;
        if (type == REFRESH_TYPE) {
            hideContent();
            clearEmptyIcon();
            clearEmptyText();
            showLoading();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();

        // Registration here is paired with unregistering in onDestroy, so ThemeManager keeps no
        // reference to a destroyed fragment.
        ThemeManager.getInstance().registerListener(this);
        // The first load goes through the loader as a refresh.
        setFooterState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLoaderRequest();
        ThemeManager.getInstance().unregisterListener(this);
    }

    @Override
    protected void onEmptyClick() {
        // Offline taps only show a toast and start no request.
        if (NetworkUtils.isNetworkUnavailable()) {
            showToast(StringRes.toastNetworkError);
        } else {
            setFooterState(false);
        }
    }
}
