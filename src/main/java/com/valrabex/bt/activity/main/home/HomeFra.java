/*
 * Builds the home screen: a banner carousel, a category tab strip over a pager of topic fragments
 * inside a vertically scrolling layout, and a NightSwitchHolder button overlaid bottom-right. Data
 * flows through a HomeDataLoader whose callbacks carry a request code, and that code decides the
 * outcome. A result may show loading and then content, refresh only the first pager page, or push
 * a new result to the banner through a delayed runnable. Theme and account listeners are
 * registered when the activity is created and removed on destroy. An account login or logout
 * clears the data cache and reloads.
 */
package com.valrabex.bt.activity.main.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.view.pager.ExViewPager;
import com.rentalor.view.pager.indicator.TabTipStripIndicator;
import com.rentalor.view.scrolllayout.ScrollListener;
import com.rentalor.view.scrolllayout.ScrollStateListener;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.rentalor.popup.DropDownPopup;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.adapter.main.HomeTopicListPageAdapter;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.theme.GuideBuilder;
import com.valrabex.bt.theme.MainTabListener;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpTaskParams;

/**
 * Description:  首页
 */
public class HomeFra extends BtHttpFrameVFragment<HomeResult> implements ViewPager.OnPageChangeListener, OnItemViewClickListener, ScrollListener, HomeLoadListener, HomeItemFilter, AppConstants, MainTabListener, AccountListener
{
    HomeHeaderView headerView;
    HomeDataLoader dataLoader;
    BannerHolder bannerView;
    HomeTopicListPageAdapter topicAdapter;
    ExViewPager topicPager;
    ScrollableLayout scrollLayout;
    TabTipStripIndicator tabIndicator;
    private NightSwitchHolder floatButton;

    /**
     * One runnable that holds the latest HomeResult; it is either run directly or posted on
     * topicPager, and every post first removes the pending one, so at most one update waits.
     */
    private HomeResultUpdater bannerUpdater;

    /**
     * Asks the loader to refresh under REQUEST_LOAD_MORE; that result reaches onLoadSucceeded,
     * which refreshes the first pager page and posts a banner update.
     */
    private void pauseCarousel()
    {
        dataLoader.refresh(REQUEST_LOAD_MORE);
    }

    private void stopCarousel()
    {
        // Release is called only while the loader reports a load in progress; the null check
        // covers calls before initHelpers has created the loader.
        if (dataLoader != null && dataLoader.isLoading())
        {
            dataLoader.release();
        }
    }

    /**
     * Paired with unregisterListeners in onDestroy; registration happens in onActivityCreated, so
     * both managers hold this fragment only between those two points.
     */
    private void registerListeners()
    {
        ThemeManager.getInstance().addListener(this);
        AccountManager.getInstance().addListener(this);
    }

    private void unregisterListeners()
    {
        ThemeManager.getInstance().removeListener(this);
        AccountManager.getInstance().removeListener(this);
    }


    @Override
    protected HttpTaskParams getHttpTaskParams(Object... params)
    {
        return null;
    }

    @Override
    protected void initHeader()
    {
        headerView = new HomeHeaderView(getActivity(), getTitleBar());
        setTitleView(headerView.getContentView());
    }

    @Override
    protected void initHelpers()
    {
        // The loader reports to this fragment through its HomeLoadListener callbacks, with pages
        // of 20 items starting at index 0.
        dataLoader = new HomeDataLoader();
        dataLoader.setListener(this);
        dataLoader.setPageSize(20);
        dataLoader.setPageIndex(0);
        bannerUpdater = new HomeResultUpdater(this);
    }

    @Override
    protected void initViews()
    {
        // Order matters: initScrollLayout hands topicPager to the scroll layout, so initTopicPager
        // must run before it.
        initBanner();
        initTopicPager();
        initScrollLayout();
        initFloatButton();
    }

    /**
     * Read and reset on every onStart; while true, the next start that is not the first after
     * creation clears the data cache and reloads.
     */
    public static boolean needsReload = false;
    /**
     * Set in onActivityCreated, which already starts the first load, so the start right after
     * creation does not load a second time; cleared at the end of every onStart.
     */
    private boolean skipNextStart;

    @Override
    public void onStart()
    {
        super.onStart();
        // The carousel and the floating icon resume only while the fragment is shown;
        // onHiddenChanged covers the switch from hidden to shown.
        if (!isHidden())
        {
            floatButton.refreshIcon();
            bannerView.startAutoScroll();
        }
        // Example: after creation skipNextStart is true, so the first onStart only resets
        // needsReload; a later start with needsReload true clears the cache, releases a running
        // load and refreshes.
        if (needsReload)
        {
            if (!skipNextStart)
            {
                BtApp.getDataCache().clear();
                stopCarousel();
                setRefreshing(false);
            }
            needsReload = false;
        }
        skipNextStart = false;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Auto-scroll stops here whether or not the fragment was hidden, mirroring the conditional
        // start in onStart.
        bannerView.stopAutoScroll();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutIds.fra_home);
        registerListeners();
        // Starts the first page load under REQUEST_REFRESH, so onLoadStart swaps the screen to its
        // loading state.
        setRefreshing(true);
        skipNextStart = true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        headerView.destroy();
        // Drops a banner update still waiting on the pager before teardown, so it does not run
        // after destroy.
        topicPager.removeCallbacks(bannerUpdater);
        stopCarousel();
        unregisterListeners();
    }

    @Override
    protected void onEmptyClick()
    {
        // A retry from the empty state is refused with a toast while offline; otherwise the loader
        // refreshes under REQUEST_REFRESH.
        if (NetworkUtils.isNetworkUnavailable())
        {
            showToast(StringRes.toast_network_unavailable);
        } else
        {
            setRefreshing(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (hidden)
        {
            bannerView.stopAutoScroll();
        } else
        {
            bannerView.startAutoScroll();
            floatButton.refreshIcon();
        }
    }

    @Override
    public void onBannerClick(int position, View bannerView)
    {
        // A position with no banner is ignored; otherwise the banner's type, extend value, title
        // and product type pick the screen to open, and the click is logged with its title.
        Banner banner = this.bannerView.getBanner(position);
        if (banner != null)
        {
            SchemeLauncher.launchActivityForType(getActivity(), banner.getType(), banner.getExtend(), banner.getTitle(), banner.getProduct_type());
            onEvent("CLICK_MAIN_TAB_HOME_BANNER", banner.getTitle());
        }
    }

    @Override
    public void onScroll(int currentY, int maxY, int dy)
    {
        // Maps vertical scroll to a fraction for the header. For example, currentY 150 of maxY 300
        // gives 0.5. When maxY is 0 or less, the header gets 1.0, which also avoids dividing by
        // zero.
        headerView.setScrollPercent(maxY > 0 ? (float) currentY / maxY : 1.0F);
    }

    private void showGuideOnce()
    {
        // The flag is set after showGuideBubble returns, and that method catches its own errors,
        // so a popup that failed to show still counts as shown.
        if (BtApp.getCommonPrefs().isHomeGuideShown())
        {
            return;
        }
        showGuideBubble();
        BtApp.getCommonPrefs().setHomeGuideShown(true);
    }

    private void showGuideBubble()
    {
        // Any failure while building or showing the popup is caught; the stack trace is printed
        // only when LogUtils reports debug mode.
        try
        {
            ImageView guideView = new ImageView(getActivity());
            guideView.setImageResource(DrawableIds.ic_home_guide_tip);
            DropDownPopup popup = new DropDownPopup(getActivity());
            popup.setContentView(guideView);
            popup.setPadding(0, 0, DensityUtil.dip2px(10.0F), 0);
            popup.setAnchor(getFrameView().getHeaderView(), 0, 0);
            popup.setSize(-2, -2);
            popup.show();
        } catch (Throwable t)
        {
            if (LogUtils.isDebug())
            {
                t.printStackTrace();
            }
        }
    }

    private void requestHomeData()
    {
        // Issues a separate HTTP request tagged REQUEST_INIT, with a HomeResultCallback bound to
        // this fragment.
        executeHttpTask(REQUEST_INIT, TopicApi.recommendOperationElement(), new HomeResultCallback(this, HomeResult.class));
    }

    @Override
    protected boolean parseHomeResult(HomeResult result)
    {
        // Cancels a delayed banner update and applies this result at once, so an older posted
        // result cannot overwrite it afterwards; the method always returns true, so
        // onLoadSucceeded never takes its empty branch through it.
        topicPager.removeCallbacks(bannerUpdater);
        bannerUpdater.setResult(result);
        bannerUpdater.run();
        showGuideOnce();
        return true;
    }

    @Override
    public void onLoadSucceeded(int what, HomeResult result)
    {
        // Results that arrive while the fragment is finishing are dropped.
        if (isFinishing())
        {
            return;
        }
        // Load-more refreshes only the first pager page and delays the banner update by 350 ms;
        // refresh and init results go through parseHomeResult, and a refresh also hides the
        // loading view.
        if (what == REQUEST_LOAD_MORE)
        {
            topicAdapter.refreshFirstPage(topicPager);
            postBannerUpdate(result);
        } else
        {
            if (what == REQUEST_REFRESH)
            {
                hideLoading();
            }
            if (parseHomeResult(result))
            {
                showContent();
            } else
            {
                refreshEmptyState();
            }
        }
    }

    @Override
    public void onLoadFailed(int what, int handledFailCode, String failMsg)
    {
        if (isFinishing())
        {
            return;
        }
        // Only refresh and load-more failures are handled; a REQUEST_INIT failure matches neither
        // branch and leaves the screen as it was.
        if (what == REQUEST_REFRESH)
        {
            hideLoading();
            onRequestFailed(handledFailCode, failMsg);
        } else if (what == REQUEST_LOAD_MORE)
        {
            showToast(StringRes.toast_refresh_failed);
            topicAdapter.refreshFirstPage(topicPager);
        }
    }

    @Override
    protected void onRequestFailed(int handledFailCode, String failMsg)
    {
        super.onRequestFailed(handledFailCode, failMsg);
        // For fail code 100001, stored user and common data are wiped before logout, the same
        // sequence DebugServerItemListener runs.
        if (handledFailCode == 100001)
        {
            BtApp.getUserPrefs().clear();
            BtApp.getCommonPrefs().clearUserData();
            AccountManager.getInstance().logout();//调用退出登录，回到未登录状态
        }
    }

    @Override
    public void onLoadStart(int what)
    {
        // Only a refresh swaps the screen to its loading state; load-more and init keep the
        // current content visible.
        if (what == REQUEST_REFRESH)
        {
            hideContent();
            clearEmptyIcon();
            clearEmptyText();
            showLoading();
        }
    }

    /**
     * Request codes that tag every loader callback; as instance fields they are set during
     * construction, before any callback can read them.
     */
    private final int REQUEST_REFRESH = 1;
    private final int REQUEST_LOAD_MORE = 2;
    private final int REQUEST_INIT = 3;

    @Override
    public boolean isItemVisible(int position)
    {
        // Position 0 refreshes the loader under REQUEST_LOAD_MORE and reports the item as visible;
        // any other position fires requestHomeData and reports it as not visible.
        if (position == 0)
        {
            pauseCarousel();
            return true;
        }
        requestHomeData();
        return false;
    }

    public static HomeFra newInstance(Context c)
    {
        // Fragment.instantiate creates the fragment through its no-argument constructor, the same
        // path the system uses when it recreates fragments.
        return (HomeFra) Fragment.instantiate(c, HomeFra.class.getName());
    }

    private void initBanner()
    {
        bannerView = new BannerHolder(getActivity());
        bannerView.setOnBannerClickListener(this);
        // Needs fl_banner_container in the content layout; the cast requires that view to be a
        // FrameLayout.
        FrameLayout parent = (FrameLayout) findView(ViewIds.fl_banner_container);
        parent.addView(bannerView.getContentView());
    }

    private void initTopicPager()
    {
        topicAdapter = new HomeTopicListPageAdapter(getActivity(), getChildFragmentManager());
        topicAdapter.setKeepFragments(true);
        topicAdapter.setListener(this);
        topicPager = (ExViewPager) findView(ViewIds.vp_topic);
        topicPager.setScrollable(true);
        topicPager.setAdapter(topicAdapter);
        tabIndicator = (TabTipStripIndicator) findView(ViewIds.tab_indicator);
        tabIndicator.setTypeface(TypefaceManager.getRegular());
        tabIndicator.setViewPager(topicPager);
        // Page changes reach this fragment through the indicator, which is the component bound to
        // the pager.
        tabIndicator.setOnPageChangeListener(this);
    }

    private void initScrollLayout()
    {
        scrollLayout = (ScrollableLayout) findView(ViewIds.scroll_layout);
        scrollLayout.setHeaderFixed(false);
        // The scroll layout needs the pager to track which page scrolls; onPageSelected updates
        // that target on every switch.
        scrollLayout.setViewPager(topicPager);
        scrollLayout.setOnScrollListener(this);
        scrollLayout.setScrollStateListener((ScrollStateListener) null);
        scrollLayout.setTopOffset(getTitleBarHeight());
    }

    private void initFloatButton()
    {
        floatButton = new NightSwitchHolder(getActivity());
        floatButton.refreshIcon();
        FrameLayout.LayoutParams lp = LayoutParamsUtils.newFrameWrapParams();
        // Pinned bottom-right, with 66 dp bottom and 12 dp right margins converted to pixels for
        // the device density.
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.bottomMargin = DensityUtil.dip2px(66.0F);
        lp.rightMargin = DensityUtil.dip2px(12.0F);
        getFrameView().addOverlayView(floatButton.getContentView(), lp);
    }

    private void setRefreshing(boolean isRefreshing)
    {
        // Both branches tag the load REQUEST_REFRESH, so both show the loading state; true loads
        // the first page again, false asks the loader to refresh.
        if (isRefreshing)
        {
            dataLoader.loadFirstPage(REQUEST_REFRESH);
        } else
        {
            dataLoader.refresh(REQUEST_REFRESH);
        }
    }

    private void postBannerUpdate(HomeResult result)
    {
        // Removing the pending runnable first keeps one queued update, and the single updater
        // stores only the newest result, so two results within 350 ms apply just the second.
        topicPager.removeCallbacks(bannerUpdater);
        bannerUpdater.setResult(result);
        topicPager.postDelayed(bannerUpdater, 350);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Clears the shared AsyncImageView cache on every page switch, then points the scroll
        // layout at the new page's fragment so vertical scrolling follows the visible list.
        AsyncImageView.clearCache();
        scrollLayout.getHelper().setCurrentScrollableContainer(topicAdapter.getPageFragment(topicPager, position));
        TopicListCategory category = topicAdapter.getCategory(position);
        if (category != null)
        {
            // The first time a category with a tip icon is shown, its tip is hidden, its id is
            // saved to common preferences and the category is marked as shown.
            if (category.isShowTipIcon())
            {
                tabIndicator.hideTip(position);
                BtApp.getCommonPrefs().saveTopicTipShown(category.getId());
                category.setAlreadyShowIcon();
            }
            // The analytics event name depends on test mode; both names carry the category title.
            if (AppConfig.isTestMode())
            {
                onEvent("CLICK_MAIN_TAB_HOME_GROUP_SWITCH", category.getTitle());
            } else
            {
                onEvent("CLICK_MAIN_TAB_HOME_SCENES_SWIFT", category.getTitle());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onThemeChanged(int theme)
    {
        // Theme changes are ignored once finishing, because applyTheme reads views and the
        // activity theme.
        if (!isFinishing())
        {
            applyTheme(theme);
        }
    }

    @Override
    public void onAccountAvatarChange(User user)
    {
    }

    @Override
    public void onAccountBindPhone()
    {
    }

    @Override
    public void onAccountInfoChange(User user)
    {
    }

    @Override
    public void onAccountLogin(User user)
    {
        // Login and logout share the reload path of onStart: clear the cache, release a running
        // load, then refresh.
        if (!isFinishing())
        {
            BtApp.getDataCache().clear();
            stopCarousel();
            setRefreshing(false);
        }
    }

    @Override
    public void onAccountLogout()
    {
        if (!isFinishing())
        {
            BtApp.getDataCache().clear();
            stopCarousel();
            setRefreshing(false);
        }
    }

    @Override
    public void onAccountSetPhone()
    {
    }

    public void applyTheme(int theme)
    {
        // Colours and resources here are resolved from attributes of the activity theme; fixed
        // views are updated directly, then GuideBuilder recolours views found by id in the frame
        // view and applies the given theme.
        getFrameView().setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.page_bg));
        headerView.refreshTheme();
        bannerView.showGuide(theme);
        floatButton.refreshIcon();
        tabIndicator.setBackgroundResource(ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.home_tab_bg_shape));
        tabIndicator.setSelectedTextColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.tab_txt_selected));
        new GuideBuilder(this)
                .bgColor(getFrameView(), ViewIds.home_root, ThemeAttrs.page_bg)
                .lineColor(getFrameView(), ViewIds.view_line)
                .bgColor(getFrameView(), ViewIds.tv_new_tag, ThemeAttrs.text_new_tag_bg)
                .bgResource(getFrameView(), ViewIds.btn_action, ThemeAttrs.button_bg)
                .textColor(getFrameView(), ViewIds.tv_tab_name, ThemeAttrs.tab_txt_selected)
                .textColor(getFrameView(), ViewIds.tv_list_title, ThemeAttrs.list_title_txt)
                .textColor(getFrameView(), ViewIds.tv_info, ThemeAttrs.list_image_txt)
                .textColor(getFrameView(), ViewIds.tv_like_count, ThemeAttrs.list_image_txt)
                .textColor(getFrameView(), ViewIds.tv_see_count, ThemeAttrs.list_image_txt)
                .bgColor(getFrameView(), ViewIds.tv_article, ThemeAttrs.article_Txt)
                .compoundDrawable(getFrameView(), ViewIds.tv_info, ThemeAttrs.articleList_divider, 0)
                .compoundDrawable(getFrameView(), ViewIds.tv_like_count, ThemeAttrs.product_like_unselected, 0)
                .compoundDrawable(getFrameView(), ViewIds.tv_see_count, ThemeAttrs.article_see_unselected, 0)
                .bgResource(getFrameView(), ViewIds.item_root, ThemeAttrs.page_bg)
                .bgColor(getFrameView(), ViewIds.tv_extra, ThemeAttrs.list_image_txt)
                .textColor(getFrameView(), ViewIds.tv_info_label, ThemeAttrs.list_image_txt)
                .textColor(getFrameView(), ViewIds.tv_like_label, ThemeAttrs.list_image_txt)
                .bgColor(getFrameView(), ViewIds.tv_desc, ThemeAttrs.item_desc)
                .textColor(getFrameView(), ViewIds.tv_time, ThemeAttrs.list_image_txt)
                .textColor(getFrameView(), ViewIds.tv_tab_sub, ThemeAttrs.list_image_txt)
                .build().apply(theme);
    }
}
