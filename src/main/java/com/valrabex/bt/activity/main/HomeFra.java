/*
 * Runs the home screen: a title header, a banner carousel and a pager of topic categories inside a
 * pull-to-refresh scrolling layout, plus a floating entry button. Data comes from the frame
 * request built in getHttpTaskParams. applyHomeResult binds the banners, rebuilds the category
 * pages with the first one prefilled from the same result, and points the scroll layout at page 0.
 * Pull refresh issues task 1 with its own callback instead, and login or logout broadcasts abort
 * that task and rerun the frame refresh. Entry button visibility is recomputed from night mode and
 * a stored clicked flag, and banner auto-scroll follows the start, stop and hidden state.
 */
package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.request.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListViewHeader;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.OnPullRefreshListener;
import com.rentalor.view.scrolllayout.OnScrollChangedListener;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.main.HomeTopicListPageAdapter;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.http.ApiUrls;
import com.valrabex.bt.theme.ExposureHelper;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.bt.util.PrefsUtils;
import com.valrabex.bt.util.TopicUtils;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.activity.main.home.BannerHolder;
import com.valrabex.bt.activity.main.home.HomeHeaderView;
import com.valrabex.lib.httptask.BanTangResponse;
import com.valrabex.lib.http.ApiRequest;

/**
 * 首页。
 * 该页在界面上分为广告和专题两部分。
 */
public 
class HomeFra extends BtHttpFrameVFragment
	implements
		ViewPager.OnPageChangeListener,
		View.OnClickListener,
		OnItemViewClickListener,
		OnScrollChangedListener,
		OnPullRefreshListener,
		CommentActionCallback,
		ThemeChangeListener {
    /**
     * Set in initScrollLayout. Scroll events from it drive the header fade, and pull refresh is
     * stopped on it when the account changes.
     */
    ScrollableLayout scrollLayout;
	private HomeHeaderView headerView;
	BannerHolder bannerPanel;
	private TabStripIndicator tabIndicator;
	ViewPager viewPager;
	HomeTopicListPageAdapter pageAdapter;
	/**
	 * Filled in initData from the stored user id string, with 0 passed as the fallback. It is sent
	 * as the first argument of both home requests.
	 */
	private int currentPage;
	private ImageView entryButton;
	private final int firstPage = 1;
	/**
	 * Page size for the frame request in getHttpTaskParams. requestHomeData passes its own literal
	 * 20.
	 */
	private final int pageSize = 20;
	
	/**
	 * Registered on the activity for both the login and logout actions in onActivityCreated, and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver accountReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onLoginBroadcast(intent);
		}
	};

	//==========================================================================================
    // 构造器
    //==========================================================================================
    /**
     * 创建HomeFra对象。
     */
    public HomeFra() {}

    /**
     * 创建一个首页对象。
     *
     * @param ctx 上下文
     * @return 首页对象
     */
    public static HomeFra newInstance(Context ctx) {
        // No arguments are passed. State comes from the prefs and from the requests.
        return (HomeFra) Fragment.instantiate(ctx, HomeFra.class.getName());
    }
	
	private 
	void registerAccountReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valrabex.bt.login");
		intentFilter.addAction("com.valrabex.bt.logout");
		getActivity().registerReceiver(accountReceiver, intentFilter);
	}

	private 
	void requestHomeData() {
		// Task id 1 marks the pull-refresh request, which onLoginBroadcast and onScroll test by
		// that id. Its result goes to HomeRefreshCallback, not to the frame hooks.
		executeHttpTask(1, ApiUrls.getHomeTopicList(String.valueOf(currentPage), "", 0, 20), new HomeRefreshCallback(this, HomeResult.class));
	}

	private 
	void openAdvert(String type, String extend, String title) {
		// Only activity-type links need a login, and the type match ignores case.
		if ("activity".equalsIgnoreCase(type) && !BtApp.getCommonPrefs().getUser().isLogin()) {
			Login.launch(getActivity());
		} else {
			SchemeLauncher.launchActivity(getActivity(), type, extend, title);
		}
	}	
	
	private 
	void onLoginBroadcast(Intent intent) {
		// The frame refresh reloads for the new account. A pull refresh still running is aborted,
		// and the refresh header is stopped so it does not stay in its refreshing state.
		executeFrameRefresh();
		if (isHttpTaskRunning(1)) {
			abortHttpTask(1);
			scrollLayout.stopRefresh();
		}
	}
	
	/**
	 * Reached from a long press on the header in debug mode, or from a click on a view with the
	 * envSwitch id.
	 */
	final 
	void showEnvDialog() {
		String[] items = { "开发", "test003", "预发布", "线上" };
		ChoiceDialog dialog = new ChoiceDialog(getActivity(), items);
		dialog.setItemListener(new EnvItemClickListener(this, dialog));
		dialog.show();
	}	

	private 
	void requestStartupInfo() {
		// Task 2 runs only while the startup flag in the common prefs is unset. Its response is
		// parsed as a String by StartupInfoCallback.
		if (!BtApp.getCommonPrefs().isStartupReported()) {
			executeHttpTask(2, ApiUrls.getStartupInfo(), new StartupInfoCallback(this, String.class));
		}
	}
	
	private 
	void initBanner() {
		// The container comes from the home layout, so setFragmentContentLayout must have run
		// first. Banner clicks come back to onItemViewClick.
		FrameLayout f = (FrameLayout) findViewById(IdRes.bannerContainer);
		bannerPanel = new BannerHolder(getActivity());
		bannerPanel.setOnBannerClickListener(this);
		f.addView(bannerPanel.getContentView());
	}

	private 
	void initScrollLayout() {
		scrollLayout = (ScrollableLayout) findViewById(IdRes.scrollableLayout);
		// Scrolling is offset by the title height, and the pager lets the layout follow the
		// current page.
		scrollLayout.setTopOffset(getTitleHeight());
		scrollLayout.setViewPager(viewPager);
		scrollLayout.setOnScrollChangedListener(this);
		scrollLayout.setOnPullRefreshListener(this);

		XListViewHeader header = scrollLayout.getRefreshHeader();
		// Styling is applied only when the refresh header and its loading view exist.
		if (header != null) {
			if (header.getLoadingView() != null) {
				FooterStyle.apply(header.getHintTextView());
			}
			if (header.getLoadingView() != null) {
				header.getLoadingView().setColor(0xffec5252);
			}
		}
	}

	private 
	void initEntryButton() {
		createEntryButton();
		// createEntryButton leaves the button gone, so this update is what reveals it. In night
		// mode it shows the night image; in day mode it shows the day image until clicked once. A
		// clicked button in day mode stays gone.
		if (PrefsUtils.isEntryClicked()) {
			if (ThemeManager.getInstance().isNightMode()) {
				updateEntryButton();
			}
		} else {
			updateEntryButton();
		}
	}

	private 
	void createEntryButton() {
		entryButton = new ImageView(getActivity());
		updateEntryButton();
		entryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored in night mode. Otherwise the sign-in screen opens, the clicked
				// flag is stored, and the update hides the button.
				if (ThemeManager.getInstance().isNightMode()) {
					return;
				}
				SignInAct.launch(getActivity());
				PrefsUtils.setEntryClicked();
				updateEntryButton();
				refreshEntryButton();
			}
		});
		FrameLayout.LayoutParams lp = LayoutParamsUtil.getFrameWrapParams();
		// Pinned to the bottom-right of the frame as a float view, 66dp above the bottom and 12dp
		// from the right edge.
		lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		lp.bottomMargin = DensityUtil.dpToPx(66);
		lp.rightMargin = DensityUtil.dpToPx(12);
		getFrameView().addFloatView(entryButton, lp);
		ViewUtil.goneView(entryButton);
	}
	
	final 
	void updateEntryButton() {
		// Night mode is checked before the clicked flag, so the night image shows even after the
		// button was used.
		if (ThemeManager.getInstance().isNightMode()) {
			ViewUtil.showView(entryButton);
			entryButton.setImageResource(DrawableIds.entryButtonNight);
		} else if (PrefsUtils.isEntryClicked()) {
			ViewUtil.goneView(entryButton);
		} else {
			ViewUtil.showView(entryButton);
			entryButton.setImageResource(DrawableIds.entryButtonDay);
		}
	}	
	
	private
	void refreshEntryButton() {
		// Acts only while the button has not been clicked. Once it has, only direct calls to
		// updateEntryButton change it.
		if (PrefsUtils.isEntryClicked()) {
		} else {
			updateEntryButton();
		}
	}

	private 
	void initTopicPager() {
		pageAdapter = new HomeTopicListPageAdapter(getActivity(), getChildFragmentManager());
		pageAdapter.setKeepFragments(true);

		viewPager = (ViewPager) findViewById(IdRes.topicPager);
		viewPager.setAdapter(pageAdapter);

		tabIndicator = (TabStripIndicator) findViewById(IdRes.topicTabIndicator);
		tabIndicator.setTabExpand(true);
		tabIndicator.setTabStyle(TypefaceManager.getRegular());
		tabIndicator.setViewPager(viewPager);
		// Page changes reach onPageSelected through the indicator, which then retargets the scroll
		// layout.
		tabIndicator.setOnPageChangeListener(this);
	}
	
	//==========================================================================================
    // 初始化
    //==========================================================================================
	@Override
	protected
	void initData() {
		currentPage = NumberUtils.parseInt(BtApp.getCommonPrefs().getUserId(), 0);
	}

	@Override
	protected
	void initTitleView() {
        headerView = new HomeHeaderView(getActivity(), getTitleView());
        setTitleView(headerView.getContentView());
        // The environment chooser is bound to a header long press only in debug mode. Returning
        // false leaves the long press unconsumed.
        if (AppConfig.isDebugMode()) {
        	headerView.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showEnvDialog();
					return false;
				}
			});
        }
	}

	@Override
	protected
	void initContentView() {
		initBanner();
		initTopicPager();
		// Needs the viewPager that initTopicPager has just created, so the pager must be set up
		// before this call.
		initScrollLayout();
		initEntryButton();
	}

    //==========================================================================================
    // 实现OnPullRefreshListener的接口
    //==========================================================================================
	@Override
	public
	void onPullRefresh(boolean isRefresh) {
		// A pull refresh reissues task 1 and rechecks the entry button.
		requestHomeData();
		refreshEntryButton();
	}

    //==========================================================================================
    // 网络请求
    //==========================================================================================
	@Override
	protected
	ApiRequest getHttpTaskParams(Object... reqParam) {
		// Frame request: page index from currentPage, offset 0 and pageSize items, parsed as
		// HomeResult.
		HttpTaskParams request = ApiUrls.getHomeData(String.valueOf(currentPage), 0, pageSize);
		ApiRequest r = new ApiRequest(request, HomeResult.class);
		return r;
	}

	@Override
	protected
	void onHttpTaskFailed(int failedCode, String msg) {
		super.onHttpTaskFailed(failedCode, msg);
		// 登录失效时清除登录信息并发送登出广播
		if (failedCode == 100001) {
			// Both stores are cleared before the logout broadcast. This fragment's own receiver
			// also hears that broadcast and answers it with a frame refresh.
			BtApp.getUserPrefs().clear();
			BtApp.getCommonPrefs().clearUser();
			Intent intent = new Intent();
			intent.setAction("com.valrabex.bt.logout");
			intent.putExtra("msg", "");
			getActivity().sendBroadcast(intent);
		}
	}

	/**
	 * Only results that are non-null, successful and carry data reach handleHomeResult, which
	 * processes the topics and puts them in the topic cache. Binding to the views happens in
	 * invalidateContent.
	 */
	@Override
	protected
	void onFrameTaskResponse(BanTangResponse resp, boolean fromCache) {
		// The older hook saw only a parsed, successful result.
		if (resp != null && resp.isSuccess() && resp.getData() != null)
		handleHomeResult((HomeResult) resp.getData());
	}

	@Override
	protected
	boolean invalidateContent(Object result) {
		// The cast assumes the frame result is a HomeResult, matching the class given in
		// getHttpTaskParams.
		return applyHomeResult((HomeResult) result);
	}

	protected
	void handleHomeResult(HomeResult homeResult) {
		// Topics are processed before caching, so the cache holds the processed entries.
		TopicUtils.processHomeResult(homeResult);
		BtApp.getTopicCache().putTopics(homeResult.getTopic());
	}

	protected
	boolean applyHomeResult(HomeResult homeResult) {
		bannerPanel.bindResult(homeResult);
		// Old page infos are cleared first, so only the first category carries data prefilled from
		// this response.
		pageAdapter.setPageInfos(null);
		// Categories are filtered and page 0 is prefilled only when the result has topics. The
		// prefill is keyed by the id of the first category left after filtering.
		if (!CollectionUtil.isEmpty(homeResult.getTopic())) {
			homeResult.setCategory_element(TopicUtils.filterCategories(homeResult.getCategory_element()));
			pageAdapter.putPageInfo(homeResult.getCategory_element().get(0).getId(), new HomeTopicPageInfo(homeResult, 0));
		}
		pageAdapter.setCategories(homeResult.getCategory_element());
		pageAdapter.notifyDataSetChanged();
		// The pager, the indicator and its scroll are reset to the first tab, and the scroll
		// layout then tracks the first page fragment. Returning true reports the content as
		// applied.
		viewPager.setCurrentItem(0);
		tabIndicator.setCurrentTab(0);
		tabIndicator.notifyDataSetChanged();
		tabIndicator.scrollTo(0, 0);
		scrollLayout.getScrollHelper().setCurrentScrollableContainer(pageAdapter.getPageFragment(viewPager, 0));
		return true;
	}

    //==========================================================================================
    // 实现OnPageChangeListener的接口
    //==========================================================================================
	@Override
	public
	void onPageScrollStateChanged(int state) {}

	@Override
	public
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

	@Override
	public
	void onPageSelected(int position) {
		// The image memory cache is cleared on every page switch, and the new page's fragment
		// becomes the scroll layout's scrollable container.
		AsyncImageView.clearMemoryCache();
		scrollLayout.getScrollHelper().setCurrentScrollableContainer(pageAdapter.getPageFragment(viewPager, position));
	}

    //==========================================================================================
    // 实现OnScrollChangedListener的接口
    //==========================================================================================
	@Override
	public 
	void onScroll(int currentY, int maxY) {
		if (!isHttpTaskRunning(1)) {
		    // The header gets the scroll fraction: currentY 150 of maxY 300 gives 0.5. Updates are
		    // skipped while a pull refresh is running.
		    headerView.setScrollPercent(currentY / ((float)maxY));
		}
	}
	
    //==========================================================================================
    // 实现OnItemViewClickListener的接口
    //==========================================================================================
	@Override
	public
	void onItemViewClick(int position, View view) {
		// Event names are 1-based, so banner position 0 is tracked as click_banner_1. A missing
		// banner is still tracked but opens nothing.
		trackEvent("click_banner_" + (position + 1));
		Banner banner = bannerPanel.getBanner(position);
		if (banner != null) {
			openAdvert(banner.getType(), banner.getExtend(), banner.getTitle());
		}
	}	
	
    //==========================================================================================
    // 重写JzydFragment的方法
    //==========================================================================================
	@Override
	public 
	void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout is set before anything else. The first frame refresh and the startup report
		// both start here, after the theme and account listeners are registered.
		setFragmentContentLayout(LayoutRes.homeFragment);
		ThemeManager.getInstance().register(this);
		registerAccountReceiver();
		executeFrameRefresh();
		requestStartupInfo();
	}
    
	@Override
	public
	void onThemeChanged(int newTheme) {
		if (!isFinishing()) {
			ExposureHelper helper = new ExposureHelper(this);
			// The background colour is applied to both the frame and the topic pager. The header,
			// entry button and indicator colour are then refreshed.
			helper.bindViewColor(getFrameView(), ColorRes.homeBackground).bindColor(IdRes.topicPager, ColorRes.homeBackground).build().apply(newTheme);
			headerView.refreshTheme();
			updateEntryButton();
			if (tabIndicator != null) {
				tabIndicator.setIndicatorColor(ThemeUtils.getColor(getActivity().getTheme(), ColorRes.tabIndicatorColor));		
			}
			if (ThemeManager.getInstance().isNightMode()) {
				updateEntryButton();
			}
		}
	}
	
	@Override
	public
	void onClick(View v) {
		// Dispatches by view id. Any other id is ignored.
		if (v.getId() == IdRes.envSwitch) {
			showEnvDialog();
		} else if (v.getId() == IdRes.search) {
			SearchMainAct.launch(getActivity());
			trackEvent("CLICK_MAIN_TAB_HOME_SEARCH");
		} else if (v.getId() == IdRes.signIn) {
			SignInAct.launch(getActivity());
			trackEvent("click_Main_CheckIn");
		}
	}	
	
	@Override
	public
	void onDestroy() {
		super.onDestroy();
		// The receiver was registered on the activity, so it is unregistered only while an
		// activity is still attached.
		if (getActivity() != null) {
			getActivity().unregisterReceiver(accountReceiver);
		}
		ThemeManager.getInstance().unregister(this);
	}
	
	@Override
	public
	void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Banner auto-scroll runs only while this fragment is visible. Becoming visible also
		// rechecks the entry button.
		if (hidden) {
			bannerPanel.stopAutoScroll();
		} else {
			bannerPanel.startAutoScroll();
			refreshEntryButton();
		}
	}
	
	@Override
	public
	void onResume() {
		super.onResume();
		refreshEntryButton();
	}
	
	@Override
	public
	void onStart() {
		super.onStart();
		// Starting while hidden leaves the carousel still. onHiddenChanged starts it once the
		// fragment is shown.
		if (!isHidden()) {
			bannerPanel.startAutoScroll();
		}
	}

	@Override
	public
	void onStop() {
		super.onStop();
		bannerPanel.stopAutoScroll();
	}
}
