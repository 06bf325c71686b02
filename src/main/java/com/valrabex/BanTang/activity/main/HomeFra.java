/*
 * Builds the home tab: a banner header above category tabs and a ViewPager of category pages,
 * under a title bar with a logo, a search button and a sign-in button. executeFrameRefresh loads
 * the main list through getRequestParams. onDataLoaded passes it to bindMainList, which binds the
 * banners, prepends a "最新" tab, rebuilds the pager adapter and stores page 0 in pageInfoMap for
 * child pages to read. The config request is sent only while prefs report it as unsynced. Login
 * and logout broadcasts trigger a refresh, and the error path for code 100001 clears the user and
 * sends a logout broadcast that this fragment's own receiver then handles. Banner auto-scroll is
 * started and stopped in onStart, onStop and onHiddenChanged to follow visibility.
 */
package com.valrabex.BanTang.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.utils.CollectionUtils;
import com.rentalor.utils.DisplayInfo;
import com.rentalor.utils.ViewParams;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.BanTang.activity.main.home.HomeHeaderView;
import com.valrabex.BanTang.activity.personal.SignInAct;
import com.valrabex.BanTang.bean.main.HomeBanner;
import com.valrabex.BanTang.bean.main.HomeCategory;
import com.valrabex.BanTang.bean.main.MainList;
import com.valrabex.BanTang.common.ActionListener;
import com.valrabex.BanTang.http.HomeUrlBuilder;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.BanTang.util.LinkRouter;
import com.valrabex.BanTang.widget.LinkGuideView;
import com.valrabex.BanTang.widget.TitleBarController;
import com.valrabex.lib.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home fragment.
 */
public class HomeFra extends BtHttpFrameVFragment implements ActionListener {

    /** HttpTask.Type */
    private static final int TASK_TYPE_CONFIG = 2;
    /**
     * These task types are the ids passed to executeHttpTask.
     */
    private static final int TASK_TYPE_MAIN_LIST = 3;

    // ------ view ------ //

    /** Title bar */
    TitleBarController titleBar;

    /** 搜索引导 */
    LinkGuideView searchGuide;

    /** 头布局 */
    private LinearLayout headerContainer;

    /** 列表可滚动容器 */
    ScrollableLayout scrollableLayout;

    /** Tab 指示器 */
    private TabStripIndicator tabIndicator;

    /** PagerAdapter */
    protected HomePagerAdapter pagerAdapter;

    /** Pager */
    ViewPager viewPager;

    /** 头部View */
    private HomeHeaderView headerView;

    // ------ data ------ //

    /** mapStatus key：页历史对应值 */
    private HashMap<Integer, HomePageInfo> pageInfoMap;

    /** 首页引导  */
    private boolean guideShown = false;

    /** 当前标签页索引 */
    int currentTab = 0;

    // ------ BroadcastReceiver 广播接收器 ------ //

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both login and logout actions end up here, and both trigger a refresh.
            onLoginChanged(intent);
        }
    };


    public static HomeFra newInstance(Context context) {
        return (HomeFra) Fragment.instantiate(context, HomeFra.class.getName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setContentView(R.layout.act_main_home);
        executeFrameRefresh();
        requestConfig();
        registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The banner auto-scroll stops while another tab covers this fragment and resumes when it
        // is shown again.
        if (hidden) headerView.stopBannerScroll();
        else headerView.startBannerScroll();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The auto-scroll starts on onStart only if the fragment is visible, so a hidden home tab
        // does not scroll banners in the background.
        if (!isHidden()) headerView.startBannerScroll();
    }

    @Override
    public void onStop() {
        super.onStop();

        headerView.stopBannerScroll();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        ImageView homeIcon = addTitleLeftImageView(R.drawable.ic_title_logo);
        homeIcon.setTag(1);

        ImageView btn1 = createSearchButton();
        ImageView btn2 = createSignInButton();
        // The controller receives the gray circle background views returned by the create methods,
        // not the icon images.
        btn1.setTag(2);
        btn2.setTag(2);

        titleBar = new TitleBarController(getActivity(), getTitleView(), false, homeIcon, btn1, btn2);

        setTitleOptions(true, false);
    }

    @Override
    protected void initContentView() {

        initHeader();
        initSearchGuide();

        tabIndicator = (TabStripIndicator) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);


        // init scrollableLayout
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        // The top offset is the title height, so the sticky tab strip stops just under the title
        // bar.
        scrollableLayout.setTopOffset(getTitleHeight());
        scrollableLayout.setViewPager(viewPager);
        scrollableLayout.setOnScrollListener(new HomeScrollListener(this));
        scrollableLayout.setOnStickListener(new HomeStickListener(this));


        initPager();
        initPageListener();
    }

    @Override
    protected RequestParams getRequestParams(Object... params) {
        // Asks for the first 20 entries starting at 0, the same request requestMainList sends.
        return new RequestParams(HomeUrlBuilder.getMainList(0, 20, ""), MainList.class);
    }

    @Override
    protected boolean onDataLoaded(Object data) {
        return bindMainList((MainList) data);
    }

    /** 主页数据加载完成 */
    protected boolean bindMainList(MainList mainList) {
        // A null list fails without touching views. A list with neither banners nor topics still
        // binds but reports failure.
        boolean success = true;

        // 检测主Banner数据有效性
        if (mainList == null) {
            return false;
        }
        else if (CollectionUtils.isEmpty(mainList.getBanner()) && CollectionUtils.isEmpty(mainList.getTopic())) {
            success = false;
        }

        bindBanner(mainList);

        // 实例默认"最新"Tab页
        HomeCategory defCategory = new HomeCategory();
        defCategory.setTitle("最新");

        // 解析类别标签
        List<HomeCategory> categorys;
        if (CollectionUtils.isEmpty(mainList.getCategory_element())) {
            categorys = new ArrayList<>();
            categorys.add(defCategory);
        }
        else {
            categorys = mainList.getCategory_element();
            // The default tab always comes first, for example server categories [A, B] become tabs
            // [最新, A, B].
            categorys.add(0, defCategory);
        }

        // A new adapter replaces the one from initPager, so pages left over from an earlier load
        // are not reused.
        pagerAdapter = new HomePagerAdapter(this, getActivity(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The page history is cleared first, and page 0 is stored again only on success, so a
        // failed load leaves no cached data for the first page.
        clearPageInfo();
        addMainListPage(mainList, success);

        pagerAdapter.setCategories(categorys);
        pagerAdapter.notifyDataSetChanged();

        // The indicator is reset to the first tab to match the rebuilt adapter.
        tabIndicator.setCurrentPosition(0);
        tabIndicator.notifyDataSetChanged();
        tabIndicator.scrollTo(0,0);

        // The scroll container is pointed at page 0's scrollable view, so header scrolling follows
        // the page now shown.
        scrollableLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getScrollableContainer(viewPager, 0));

        return success;
    }

    // ------ 初始化数据 ------ //

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrabex.bantang.login");
        filter.addAction("com.valrabex.bantang.logout");
        getActivity().registerReceiver(loginReceiver, filter);
    }

    /**
     * 初始化页监听器.
     */
    private void initPageListener() {
        tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 初始化Pager.
     */
    private void initPager() {

        tabIndicator.setShouldExpand(true);

        tabIndicator.setTypeface(FontHelper.getTypeface());

        pagerAdapter = new HomePagerAdapter(this, getActivity(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabIndicator.setViewPager(viewPager);
    }

    /** 检测服务器配置更新 */
    private void requestConfig() {

        if (!BanTangApp.getPrefs().isConfigSynced()) {
            executeHttpTask(TASK_TYPE_CONFIG, HomeUrlBuilder.getConfig(), new ConfigResponseHandler(this, String.class));
        }
    }

    /**
     * 请求业务列表.
     */
    final void requestMainList() {
        executeHttpTask(TASK_TYPE_MAIN_LIST, HomeUrlBuilder.getMainList(0, 20, ""), new MainListResponseHandler(this, MainList.class));
    }

    /** 保存某一页的状态和请求数据 */
    public boolean putPage(int page, HomePageInfo pageInfo) {
        // The map is created on the first store, which is why readers check for null.
        if (pageInfoMap == null) {
            pageInfoMap = new HashMap<Integer, HomePageInfo>();
        }
        pageInfoMap.put(page, pageInfo);
        return true;
    }

    /** 清空已保存的页历史 */
    private void clearPageInfo() {
        if (pageInfoMap != null) {
            pageInfoMap.clear();
        }
    }

    /** 获取指定页历史 */
    public HomePageInfo retryOnError(int page) {
        // Returns the stored info for the page, or null when nothing was stored or the map does
        // not exist yet.
        return pageInfoMap == null ? null : pageInfoMap.get(page);
    }

    /** 添加mainList页 */
    private void addMainListPage(MainList mainList, boolean success) {
        if (success) {
            HomePageInfo pageInfo = new HomePageInfo();
            pageInfo.data = mainList;
            pageInfo.index = 0;
            putPage(0, pageInfo);
        }
    }

    public void initHeader() {
        headerContainer = (LinearLayout) findViewById(R.id.homeHeader);

        int height = 72 * dp;
        FrameLayout.LayoutParams lparams = ViewParams.newFrameParams(height, height);

        int topMargin = 40 * dp;
        if (isStatusBarTranslucent()) {
            topMargin += (DisplayInfo.statusBarHeight);
        }
        else {
            topMargin += 0;
        }
        lparams.topMargin = topMargin;
        // The header view is told whether the status bar is translucent so it can lay itself out
        // to match.
        headerView = new HomeHeaderView(getActivity(), isStatusBarTranslucent());
        headerView.setOnBannerClickListener(new BannerClickListener(this));
        headerContainer.addView(headerView.getView());
    }

    final void openSignIn() {
        SignInAct.start(getActivity());
        onUmengEvent("click_Main_CheckIn");
    }

    private void initSearchGuide() {
        // The guide view is added only if it was never shown before, and it stays null otherwise,
        // which showSearchGuide checks.
        if (!BanTangApp.getPrefs().isSearchGuideShown()) {
            searchGuide = new LinkGuideView(getActivity());
            searchGuide.setOnGuideListener(new SearchGuideListener(this));
            getFrameView().addView(searchGuide.getView(), ViewParams.newFillParams());
        }
    }

    private void showSearchGuide() {
        // The guide shows at most once, because the flag in prefs persists the choice and
        // guideShown also blocks repeats in this instance. It is placed at the top left, offset 32
        // dp and 42 dp.
        if (!guideShown && !BanTangApp.getPrefs().isSearchGuideShown() && searchGuide != null) {
            searchGuide.show(R.drawable.ic_home_search_guide, Gravity.LEFT | Gravity.TOP,
                    dp * 32, dp * 42,
                    0, 0);
            BanTangApp.getPrefs().setSearchGuideShown(true);
            guideShown = true;
        }
    }

    /** 失败处理 */
    @Override
    protected void onHttpTaskFailed(int errCode, String errMsg) {
        super.onHttpTaskFailed(errCode, errMsg);
        // For error code 100001 the stored user is cleared and a logout broadcast is sent, which
        // reaches loginReceiver and refreshes this page.
        if(errCode == 100001) {
            BanTangApp.getPrefs().clearUser();
            Intent login = new Intent();
            login.setAction("com.valrabex.bantang.logout");
            login.putExtra("msg", "");
            getActivity().sendBroadcast(login);
        }
    }

    /** 用户登录时刷新当前首页 */
    public void refresh() {
        executeRefresh();
    }

    private void bindBanner(MainList mainList) {
        headerView.bindData(mainList);
    }

    private void openBannerTarget(String type, String extend, String title) {
        // Banners of type "activity" require login, and every other type is opened through
        // LinkRouter.
        if ("activity".equalsIgnoreCase(type) && !BanTangApp.getPrefs().getUser().isLogin()) {
            Login.start(getActivity());
        } else {
            LinkRouter.open(getActivity(), type, extend, title);
        }
    }

    final void onBannerClick(int index) {
        // The event name is 1-based, so index 0 logs "click_banner_1".
        onUmengEvent("click_banner_" + (index + 1));
        HomeBanner homeBanner = headerView.getBanner(index);
        if (homeBanner != null) {
            openBannerTarget(homeBanner.getType(), homeBanner.getExtend(), homeBanner.getTitle());
        }
    }

    private void onLoginChanged(Intent intent) {
        // The intent's action is not read, so login and logout lead to the same refresh.
        refresh();
    }

    @Override
    protected void onFrameViewShown() {
        super.onFrameViewShown();
        // The search guide is tried each time the frame content is shown, and its own checks keep
        // it to one showing.
        showSearchGuide();
    }

    private ImageView createSearchButton() {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        ImageView imageView1 = new ImageView(getActivity());
        ImageView imageView2 = new ImageView(getActivity());

        imageView1.setScaleType(ImageView.ScaleType.CENTER);
        imageView2.setScaleType(ImageView.ScaleType.CENTER);

        imageView1.setImageResource(R.drawable.ic_main_home_search);
        imageView2.setImageResource(R.drawable.ic_title_bar_gray_circle);

        // The gray circle is added first so it sits behind the icon. The click listener is on the
        // frame, and the circle is returned to the title bar controller.
        frameLayout.addView(imageView2);
        frameLayout.addView(imageView1);
        addTitleRightView(frameLayout);
        frameLayout.setOnClickListener(new SearchClickListener(this));
        return imageView2;
    }

    private ImageView createSignInButton() {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        ImageView imageView1 = new ImageView(getActivity());
        ImageView imageView2 = new ImageView(getActivity());

        imageView1.setScaleType(ImageView.ScaleType.CENTER);
        imageView2.setScaleType(ImageView.ScaleType.CENTER);

        imageView1.setImageResource(R.drawable.ic_main_home_sign_in);
        imageView2.setImageResource(R.drawable.ic_title_bar_gray_circle);

        // The same layering as the search button, with the circle behind the sign-in icon and the
        // circle returned.
        frameLayout.addView(imageView2);
        frameLayout.addView(imageView1);
        addTitleExtraView(frameLayout);
        frameLayout.setOnClickListener(new SignInClickListener(this));
        return imageView2;
    }
}
