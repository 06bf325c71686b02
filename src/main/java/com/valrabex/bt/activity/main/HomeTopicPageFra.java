/*
 * Shows one home topic category as a paged list inside the home pager, and acts as the scrollable
 * container that the home scroll layout tracks. The category comes from the arguments bundle and
 * decides which API builds each page request; topic_list categories load through a request with no
 * paging. On creation, executeFrameRefresh either shows data prefilled through setPageInfo, using
 * it once, or falls back to a normal request. Results are processed and cached before the base
 * class lists their topics, and item taps branch on the topic subtype.
 */
package com.valrabex.bt.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.http.request.HttpTaskParams;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicListCoverBaseFra;
import com.valrabex.bt.adapter.topic.AdapterHost;
import com.valrabex.bt.adapter.topic.ListAdapterHost;
import com.valrabex.bt.adapter.main.TopicListAdapter;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.main.HomeTopicBanner;
import com.valrabex.bt.bean.main.HomeTopicBannerSmall;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.http.ApiUrls;
import com.valrabex.bt.theme.ExposureHelper;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.binder.ExposureBinder;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.bt.util.TopicUtils;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public 
class HomeTopicPageFra extends TopicListCoverBaseFra implements ScrollableContainer, ThemeChangeListener, ItemClickListener {
	/**
	 * Never null after initData. A missing argument is replaced by an empty category, whose type
	 * matches no branch in buildTopicRequest, so it gets the category-list request.
	 */
	private TopicListCategory category;
	/**
	 * Parsed from the stored user id with 0 as the fallback, and sent only with local_topic_new
	 * requests.
	 */
	private int userId;
	/**
	 * Created in initContentView and set on the list. getTopicAdapter reads the adapter through
	 * the base class instead of this field.
	 */
	private TopicListAdapter topicAdapter;
	private int tabPosition;
	/**
	 * First-page data prefilled from the home response. executeFrameRefresh consumes and clears
	 * it, and setInitialSavedState checks it.
	 */
	private HomeTopicPageInfo pageInfo;
	
	//==========================================================================================
    // 构造器
    //==========================================================================================
    /**
     * 创建一个专题分类页对象。
     * 
     * @param ctx 上下文
     * @param tabCategory 专题分页分类对象
     * @return 专题分类页对象
     */
    public static HomeTopicPageFra newInstance(Context ctx, TopicListCategory tabCategory) {
        // 将专题分页分类对象保存至参数中
        Bundle args = new Bundle();
        // Stored as Serializable, so the category must be serializable. initData reads it back
        // under the same key.
        args.putSerializable("topicListCategory", tabCategory);
        return (HomeTopicPageFra) Fragment.instantiate(ctx, HomeTopicPageFra.class.getName(), args);
    }

	public 
	TopicListAdapter getTopicAdapter() {
		// The cast assumes the base class's cover adapter is a TopicListAdapter.
		return (TopicListAdapter) super.getCoverAdapter();
	}
	
	public 
	int getTabPosition() {
		return tabPosition;
	}
	
	protected 
	void handleHomeResult(HomeResult homeResult) {
		TopicUtils.processHomeResult(homeResult);
		BtApp.getTopicCache().putTopics(homeResult.getTopic());
	}
	
	private 
	void onBannerSmallClick(HomeTopicBannerSmall bannerSmall, int i) {
		// The index is tracked as a string before the small banner at that index is looked up.
		trackEventValue("CLICK_HOME_SMALL_BANNER", String.valueOf(i)); 
		Banner smallBanner = bannerSmall.getBannerSmalls().get(i);
		if (smallBanner != null) {
			String type = smallBanner.getType();
			openLink(type, smallBanner.getExtend(), smallBanner.getTitle());
			
			// Extra events are tracked: signin is matched ignoring case, goods is matched exactly.
			if ("signin".equalsIgnoreCase(type)) {
				trackEvent("click_Main_NewCheckIn");
			}else if ("goods".equals(type)) {
				trackEvent("click_NewGoodThingsList_DigitalTab");
			}
		}		
	}
	
	private 
	void openLink(String type, String extend, String title) {
		// Activity-type links need a login; every other type launches directly.
		if ("activity".equalsIgnoreCase(type)) {
			if (!BtApp.getCommonPrefs().getUser().isLogin()) {
				Login.launch(getActivity());
			} else {
				SchemeLauncher.launchActivity(getActivity(), type, extend, title);
			}
		} else {
			SchemeLauncher.launchActivity(getActivity(), type, extend, title);
		}
	}
	
	private 
	ApiRequest buildTopicRequest(int currentPage, int pageSize) {
		HttpTaskParams request;
		ApiRequest r;
		String eventType = category.getType();
		// One request per category type. local_topic_new sends the user id; topic_recommend and
		// topic_scene pass the type itself; topic_list sends only the extend value with no paging;
		// any other type, including null, uses the category list with extend.
		if ("local_topic_new".equals(eventType)) {
			request = ApiUrls.getHomeTopicList(String.valueOf(userId), getTitle(), currentPage, pageSize);
			r = new ApiRequest(request, HomeResult.class);
		} else if ("topic_recommend".equals(eventType)) {
			request = ApiUrls.getRecommendTopicList(eventType, getTitle(), currentPage, pageSize);
			r = new ApiRequest(request, HomeResult.class);
		} else if ("topic_list".equals(eventType)) {
			request = ApiUrls.getTopicList(category.getExtend());
			r = new ApiRequest(request, HomeResult.class);
		} else if ("topic_scene".equals(eventType)) {
			request = ApiUrls.getSceneTopicList(eventType, category.getExtend(), getTitle(), currentPage, pageSize);
			r = new ApiRequest(request, HomeResult.class);
		} else {
			request = ApiUrls.getCategoryTopicList(category.getExtend(), getTitle(), currentPage, pageSize);
			r = new ApiRequest(request, HomeResult.class);
		}
		return r;
	}	
	
	//==========================================================================================
    // 列表适配器与请求
    //==========================================================================================
	@Override
	public 
	ListAdapterHost getCoverAdapter() {
		return getTopicAdapter();
	}

	@Override
	public
	AdapterHost getTypedAdapter() {
		return getTopicAdapter();
	}

	@Override
	public
	View getScrollableView() {
		return getListView();
	}

	@Override
	protected 
	ApiRequest createRequest(int currentPage, int pageSize) {
		return buildTopicRequest(currentPage, pageSize);
	}
	
    //==========================================================================================
    // 网络请求
    //==========================================================================================
	@Override
	protected
	void onDataReceived(Object result) {
		// Each result is processed and its topics cached before the base class takes the list out
		// of it.
		handleHomeResult((HomeResult) result);
	}

	@Override
	protected
	List getListFromResult(Object result) {
		return extractTopics((HomeResult) result);
	}
	
	protected 
	List<?> extractTopics(HomeResult homeResult) {
		return homeResult.getTopic();
	}	
	
    //==========================================================================================
    // 实现OnItemViewClickListener的接口
    //==========================================================================================
	@Override
	public 
	void dispatchItemClick(int position, View view) {
		// Only the first 16 positions are tracked, with 1-based names: position 15 becomes
		// click_topic_16.
		if (position < 16) {
			trackEvent("click_topic_" + (position + 1));
		}
		Topic topic = getTopicAdapter().getItem(position);
		if (topic != null) {
			if (topic instanceof HomeTopicBanner) {
				HomeTopicBanner banner = (HomeTopicBanner) topic;
				openLink(banner.getType(), banner.getExtend(), banner.getTitle());
				trackEvent("CLICK_MAIN_HOME_TOPIC_ITEM_BANNER");
			} else if (topic instanceof HomeTopicBannerSmall) {
				// The clicked view's tag must hold an Integer index, which chooses the small
				// banner to open.
				onBannerSmallClick((HomeTopicBannerSmall) topic, (Integer) view.getTag());
			} else {
				// The scene flag is true only for the recommend category; only then the topic's
				// recommendation trace goes to the detail page.
				boolean scene = "topic_recommend".equals(category.getType());
				TopicDetailAct.launch(getActivity(), topic.getId(), scene ? topic.getTrace_id() : "");
			}
		}		
	}

	/**
	 * The given data is used once by executeFrameRefresh and then dropped.
	 */
	public
	void setPageInfo(int position, HomeTopicPageInfo pageInfo) {
		tabPosition = position;
		this.pageInfo = pageInfo;
	}

	@Override
	public
	void onTopicLikeChanged(TopicInfo info) {
		super.onTopicLikeChanged(info);
	}

    //==========================================================================================
    // 初始化
    //==========================================================================================
	@Override
	protected 
	void initData() {
		category = (TopicListCategory) getArguments().getSerializable("topicListCategory");
		if (category == null) {
			category = new TopicListCategory();
		}
		userId = NumberUtils.parseInt(BtApp.getCommonPrefs().getUserId(), 0);
	}

	@Override
	protected 
	void initTitleView() {}

	@Override
	protected 
	void initContentView() {
		// 20 items per page with pull refresh off. Load more is off for topic_list, whose request
		// takes no page arguments.
		setPageLimit(20);
		setPullRefreshEnable(false);
		setLoadMoreEnable(!"topic_list".equals(category.getType()));
		
		topicAdapter = new TopicListAdapter();
		topicAdapter.setOnItemViewClickListener(this);

		// A 47dp blank header is added above the rows before the adapter is set.
		getListView().addCustomHeaderView(ViewUtil.createSpaceView(getActivity(), DensityUtil.dpToPx(47)));
		getListView().setAdapter(topicAdapter);
	}
	
	@Override
	public 
	boolean executeFrameRefresh(Object... reqParam) {
		// Prefilled data is used only when it holds a home result with a topic list. Otherwise a
		// normal request runs.
		if (pageInfo == null || pageInfo.getHomeData() == null || pageInfo.getHomeData().getTopic() == null) {
			return super.executeFrameRefresh(reqParam);
		}		
		showContent();
		// Restores the prefilled result and continues paging from its page index. Clearing
		// pageInfo makes later refreshes go to the network.
		restoreResult(pageInfo.getHomeData());
		setPageIndex(pageInfo.getPage());
		pageInfo = null;
		return true;
	}	
	
	@Override
	public 
	void onThemeChanged(int newTheme) {
		if (!isFinishing()) {
			// 创建一个资源绑定对象
			ExposureBinder binder = new ExposureBinder(getListView());
			binder.bindBackground(IdRes.topicItem, ColorRes.topicItemBackground);
			
			ExposureHelper helper = new ExposureHelper(this);
			helper.bindViewColor(getFrameView(), ColorRes.pageBackground)
				.addBinder(binder)
				.bindColor(IdRes.coverContainer, ColorRes.pageBackground)
				.bindBackground(IdRes.topicItem, ColorRes.topicItemBackground)
				.build()
				.apply(newTheme);
			
			if (topicAdapter != null) {
				topicAdapter.notifyDataSetChanged();
			}
		}
	}	
	
	@Override
	public 
	void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ThemeManager.getInstance().register(this);
		// The refresh starts here, so setPageInfo must be called before the activity is created
		// for the prefill to be used.
		executeFrameRefresh(new Object[0]);
	}
	
	@Override
	public 
	void onDestroy() {
		super.onDestroy();
		ThemeManager.getInstance().unregister(this);
	}
	
	@Override
	public 
	void setInitialSavedState(SavedState state) {
		// A saved state is applied only when prefilled data exists and is marked as coming from a
		// page. Otherwise the state is ignored.
		if (pageInfo == null || !pageInfo.isFromPage()) {
			return;
		}
		super.setInitialSavedState(state);
	}
	
	@Override
	public 
	BaseListAdapter getListAdapter() {
		// The list, cover and typed adapter getters all return the same topic adapter.
		return getTopicAdapter();
	}	
}
