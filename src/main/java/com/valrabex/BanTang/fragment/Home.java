/*
 * Home feed fragment: a pull-to-refresh, load-more list of topics with a banner carousel header,
 * fed by the base class's HTTP frame. Page requests come from getXListViewHttpParams; each result
 * goes through invalidateData, which copies global values into Constants and builds or removes the
 * banner header, before the topics reach TopicAdapter. Topic and banner taps open TopicDetail for
 * a result, and onActivityResult copies the returned like state into the loaded item. On resume a
 * delayed handler message shows guide popups once, and device activation is reported until it
 * succeeds.
 */
package com.valrabex.BanTang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.page.indicator.IconPageIndicator;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.Constants;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.BrowserActivity;
import com.valrabex.BanTang.activity.CategoryListAct;
import com.valrabex.BanTang.activity.FeaturedAct;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.LoginAct;
import com.valrabex.BanTang.activity.MainActivity;
import com.valrabex.BanTang.activity.SubscribeAtc;
import com.valrabex.BanTang.activity.TopicDetail;
import com.valrabex.BanTang.adapter.BannerPageAdapter;
import com.valrabex.BanTang.adapter.TopicAdapter;
import com.valrabex.BanTang.bean.Banner;
import com.valrabex.BanTang.bean.MainList;
import com.valrabex.BanTang.bean.TopicItem;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.httptask.TopicHttpParamsUtil;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.BanTang.view.GuidePopup;
import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.HttpFrameParams;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class Home extends BanTangHttpFrameXlvFragment<MainList> implements UmengEvent  {

	private View footerView;
	private View headerView;
	private TopicAdapter mAdapter;

	/** 广告轮播 */
	private AutoScrollViewPager viewpager;

	/**
	 * Request code for TopicDetail; onActivityResult only handles results carrying it.
	 */
	public static final int REQUEST_REFRESH = 1;
		
	private GuidePopup popup;

	/**
	 * Handler code for the guide check; the handler's follow-up step uses the literal 2.
	 */
	private final int MSG_WHAT_EXIT = 1;

	/**
	 * Set once guide scenes exist, so later resumes do not show the first scene again.
	 */
	private boolean isGuide = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		executeFrameCacheAndRefresh();
		checkUmengVersionUpdate();
		// The popup is created here, ahead of the delayed message from onResume that reads it.
		popup = new GuidePopup(getActivity());

		executeDeviceInfoIfNeed();
	}

	public void refreshData() {
		executeFrameCacheAndRefresh();
	}

	private void checkUmengVersionUpdate() {
		// Update checks run on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(getActivity());

	}

	@Override
	protected void initData() {
		mAdapter = new TopicAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			
			@Override
			public void onItemViewClick(int position, View view) {
				// saveTopic records the topic for the current user; a return of 3 sets
				// statistics_uv to "1" for TopicDetail, anything else leaves "0".
				String userId = BanTangApp.getCommonPrefs().getUser().getUser_id();
				String statistics_uv = "0";
				if(3 == BanTangApp.getTopicDao().saveTopic(userId , (TopicItem) mAdapter.getItem(position))){
					statistics_uv = "1";
				}
				TopicDetail.startActivityForResult(Home.this, ((TopicItem) mAdapter.getItem(position)).getId(), REQUEST_REFRESH, statistics_uv);
			}
		});
		
		executeDeviceInfoIfNeed();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// viewpager is only assigned once a non-empty banner list arrives; before that the call
		// throws and the exception is just printed.
		try {
			viewpager.startAutoScroll();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			viewpager.stopAutoScroll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rows are redrawn with current data and any exception is ignored; the guide check is then
		// posted with a 100 ms delay.
		try {
			mAdapter.notifyDataSetChanged();
		} catch (Exception e) {}
		mHandler.sendEmptyMessageDelayed(MSG_WHAT_EXIT, 100);
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleImageView(R.drawable.ic_title_logo);
		addTitleRightImageView(R.drawable.ic_title_discover , new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onUmengEvent("clickTolent");
				FeaturedAct.startActivity(getActivity());
			}
		});
		addTitleLeftImageView(R.drawable.ic_subscribe, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (BanTangApp.getCommonPrefs().getUser().isLogin()) {
					SubscribeAtc.startActivity(getActivity());
					onUmengEvent("click_Subscribe");
				} else {
					// Constants.mi_isonline is set from each feed result in invalidateData; 1
					// selects Login, any other value LoginAct.
					if(Constants.mi_isonline == 1){
						Login.start(getActivity());
					} else {
						LoginAct.start(getActivity());
					}
				}
				
			}
		});
	}

	@Override
	protected void initContentView() {
		initBannerView();
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		getListView().setBottomMargin(DensityUtil.dip2px(54));
		getListView().setAdapter(mAdapter);
		setPullRefreshEnable(true);
		setLoadMoreEnable(true);
	}
	
	/**
	 * Slides the title bar up by its own height over one second; setFillAfter keeps it off-screen
	 * once the animation ends, and showTitleView slides it back from that offset.
	 */
	private void hideTitleView(){
		final LinearLayout linTitle = getTitleView();
		TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -linTitle.getHeight());
		trans.setDuration(1000);
		trans.setFillAfter(true);
		linTitle.startAnimation(trans);
	}
	
	private void showTitleView(){
		final LinearLayout linTitle = getTitleView();
		TranslateAnimation trans = new TranslateAnimation(0, 0, -linTitle.getHeight(), 0);
		trans.setDuration(1000);
		trans.setFillAfter(true);
		linTitle.startAnimation(trans);
	}

	@Override
	protected void showContent() {
		super.showContent();
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		User user = BanTangApp.getCommonPrefs().getUser();
		String updatetime = "";
		try {
			// Page 0 sends an empty update time; later pages send the update_time of the last
			// loaded topic as the cursor. If the list is empty the lookup throws before appending
			// and the empty string is kept.
			if (nextPageStartIndex != 0) {
				updatetime += ((TopicItem) mAdapter.getData().get(mAdapter.getData().size() - 1)).getUpdate_time();
			} else {
				updatetime = "";
			}
		} catch (Exception e) {}
		// The first element of getScreenWidth is sent as the screen width, as a string.
		return new HttpFrameParams(TopicHttpParamsUtil.getTopicList(user.getAccess_token(), ActivityUtil.getScreenWidth(getActivity())[0] + "",
				nextPageStartIndex, pageLimit, "" , updatetime), MainList.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// Frame loads use the base class's current page index and limit.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected boolean invalidateContent(MainList result) {
		// Passing true here means a result without banners removes the header;
		// getListOnInvalidateContent passes false and never removes it.
		invalidateData(result , true);
		return super.invalidateContent(result);
	}
	
	@Override
	protected List<?> getListOnInvalidateContent(MainList result) {
		invalidateData(result , false);
		// Only the topics go to the list; banners are handled by invalidateData.
		return result.getTopic();
	}

	private void invalidateData(MainList result,boolean isFirstLoad) {
		List<Banner> banner = result.getBanner();
		try{
		    // Global values read elsewhere, such as mi_isonline by the subscribe button; a failure
		    // here is printed and does not stop the banner setup.
		    Constants.mi_isonline = result.getMi_isonline();
		    Constants.today = result.getToday();
		    Constants.weibos = result.getWeibo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//初始化广告栏
		if (banner != null && banner.size() > 0) {
			// A new adapter and click listener are built for each result that has banners, and the
			// pager is looked up again from the header.
			final BannerPageAdapter mPageAdapter = new BannerPageAdapter();
			viewpager = (AutoScrollViewPager) headerView.findViewById(R.id.asvpAdvert);
			IconPageIndicator mPageIndicator = (IconPageIndicator) headerView.findViewById(R.id.ipiAdvert);
			viewpager.setAdapter(mPageAdapter);
			mPageIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
			mPageIndicator.setViewPager(viewpager);
			ViewUtil.setViewPagerScrollDuration(viewpager,800);
			// Pages switch every 3 seconds with an 800 ms scroll, loop around and pause while
			// touched.
			viewpager.setInterval(3 * 1000L);
			viewpager.setStopScrollWhenTouch(true);
			viewpager.setCycle(true);
			mPageAdapter.setOnItemClick(new BannerPageAdapter.OnItemClick() {
				
				@Override
				public void onItemClick(int position) {
					Banner banner = (Banner) mPageAdapter.getItem(position);
					if(banner != null){
						// Banner type picks the target: webview and appview_share open
						// BrowserActivity with extend and title, the latter also passing the share
						// fields; topic_list opens CategoryListAct; topic_detail opens
						// TopicDetail. Other types do nothing.
						if("webview".equals(banner.getType())){
							BrowserActivity.startActivity(getActivity(), banner.getExtend(), banner.getTitle());
						} else if("topic_list".equals(banner.getType())){
							CategoryListAct.startActivity(getActivity(), banner.getExtend(), banner.getTitle());
						} else if("topic_detail".equals(banner.getType())){
							String userId = BanTangApp.getCommonPrefs().getUser().getUser_id();
							String statistics_uv = "0";
							try {
								// extend holds the topic id; a non-numeric value is printed and
								// nothing opens. The loaded topic with that id, if any, is saved
								// to set statistics_uv the same way as a list tap.
								int id = Integer.parseInt(banner.getExtend());
								List<TopicItem> datas = mAdapter.getData();
								for (int i = 0; i < datas.size(); i++) {
									if (datas.get(i).getId() == id) {
										if (3 == BanTangApp.getTopicDao().saveTopic(userId, datas.get(i))) {
											statistics_uv = "1";
										}
										break;
									}
								}
								TopicDetail.startActivityForResult(getActivity(), id, REQUEST_REFRESH, statistics_uv);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						} else if("appview_share".equals(banner.getType())){
							BrowserActivity.startActivity(getActivity(), banner.getExtend(), banner.getTitle(), banner.getShare_title(), banner.getShare_content(), banner.getShare_url(),banner.getShare_pic(), banner.getType());
						}
					}
					
				}
			});
			mPageAdapter.setData(banner);
			mPageAdapter.notifyDataSetChanged();
			mPageIndicator.notifyDataSetChanged();
			viewpager.startAutoScroll();
			try {
				// Header height is 0.375 of the screen width, e.g. a 1080 px wide screen gives 405
				// px.
				headerView.getLayoutParams().height =
						 (int)(ActivityUtil.getScreenWidth(getActivity())[0] * 0.375F);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(isFirstLoad){
			getListView().removeHeaderView(headerView);
		}
	}
	
	private void executeDeviceInfoIfNeed(){
		// The prefs flag is set only on a successful response, so a failed request is retried on
		// the next call; this method runs from both onActivityCreated and initData.
		if(!BanTangApp.getCommonPrefs().isDeviceInfoSended()){
			executeHttpTask(2, TopicHttpParamsUtil.activationApp(), new BanTangJsonListener<String>(String.class) {

				@Override
				public void onTaskResult(String result) {
					BanTangApp.getCommonPrefs().saveDeviceInfoSended(true);
				}

				@Override
				public void onTaskFailed(int failedCode, String msg) {}
			});
		}
	}

	private void initBannerView() {
		// Called from initContentView before setAdapter, so the header is in place when the
		// adapter is attached.
		headerView = getActivity().getLayoutInflater().inflate(R.layout.act_main_header, null);
		getListView().addHeaderView(headerView);
	}

	/**
	 * Both overloads open MainActivity, which hosts the home screen.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
	}

	public static void startActivity(Context activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On RESULT_OK the returned TOPIC extra's likes and islike are copied into the loaded item
		// with the same id; errors such as a missing extra are ignored, and the list is redrawn
		// for this request code whatever the result.
		if(requestCode == REQUEST_REFRESH){
			if(resultCode == Activity.RESULT_OK){
				try {
					TopicItem topic = (TopicItem) data.getSerializableExtra("TOPIC");
					List<TopicItem> datas = mAdapter.getData();
					for(int i = 0 ; i< datas.size() ; i++){
						if(topic.getId() == datas.get(i).getId()){
							datas.get(i).setLikes(topic.getLikes());
							datas.get(i).setIslike(topic.isIslike());
							break;
						}
					}
				} catch (Exception e) {}
				
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	
	public static void startActivityForPush(Context context){
		Intent intent = new Intent();  
        // NEW_TASK lets a non-Activity context, such as one handling a push, start the Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
	}


	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_WHAT_EXIT:
					// The sign-in guide scene is added only the first time ever, since the prefs
					// flag is then set; scenes are shown only while isGuide is false, the first at
					// once and the next 500 ms later through message 2.
					if (!BanTangApp.getCommonPrefs().getDarenGuide()) {
						popup.addSences(popup.getSignInPopup(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						BanTangApp.getCommonPrefs().setDarenGuide(true);
					}
					if (popup.getSences() != null && popup.getSences().size() > 0) {
						if(!isGuide){
							popup.showFirstSence(getContentView(), true);
							mHandler.sendEmptyMessageDelayed(2, 500);
						}
						isGuide = true;
					}
					break;
				case 2:
					popup.showNextSence(getContentView());
			}
		};
	};
	
	@Override
	public void noMoreDate() {
		// Any earlier footer is removed first so repeated calls keep a single logo footer; the new
		// footer's first child gets a 66 dp bottom margin.
		if(footerView != null){
			getListView().removeFooterView(footerView);
		}
		footerView =  getActivity().getLayoutInflater().inflate(R.layout.list_bottom_logo, null);
		ViewGroup.MarginLayoutParams marParam = (ViewGroup.MarginLayoutParams)
				((ViewGroup)footerView).getChildAt(0).getLayoutParams();
		marParam.bottomMargin = DensityUtil.dip2px(66);
		getListView().addFooterView(footerView);
	}

	@Override
	public void hasMoreDate() {
		// Removes the logo footer while more pages remain; footerView keeps its reference, which
		// the next noMoreDate removes again.
		if(footerView != null){
			getListView().removeFooterView(footerView);
		}
	}

	public void hideTitleEvnet(){
	}

	public void showTitleEvnet(){
	}
}
