/*
 * Shows a pull-to-refresh, paged list of topics with an optional auto-scrolling banner header; on
 * creation it runs the frame's cache-and-refresh load. Each page request passes the update time of
 * the last loaded topic. invalidateContent rebuilds the banner from every response, adding or
 * removing the header as banners appear or vanish. Login and logout broadcasts, and results
 * returned from topic detail, feed back into the same list. Back must be pressed twice within two
 * seconds to leave, and a handler message clears the pending exit.
 */
package com.valrabex.BanTang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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
import com.valrabex.BanTang.adapter.BannerPageAdapter;
import com.valrabex.BanTang.adapter.TopicAdapter;
import com.valrabex.BanTang.bean.Banner;
import com.valrabex.BanTang.bean.MainList;
import com.valrabex.BanTang.bean.TopicItem;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.httptask.TopicHttpParamsUtil;
import com.valrabex.BanTang.receiver.UserLoginReciver;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.HttpFrameParams;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

/***************************************************************************************
 * 主界面
 */
public class MainActivity extends BanTangHttpFrameXlvActivity<MainList> implements UmengEvent{

	/**
	 * Request code for both the topic detail and personal center screens. onActivityResult uses it
	 * to patch likes on a returned topic and redraw the list.
	 */
	public final static int REQUEST_REFRESH = 1;
	
	private TopicAdapter mAdapter;

	private final int MSG_WHAT_EXIT = 1;

	/**
	 * True between a first back press and either a second press, which finishes, or the delayed
	 * MSG_WHAT_EXIT message, which clears it.
	 */
	private boolean mPreExit;

	private Handler mExitHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			cancelPreExit(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameCacheAndRefresh();
		
		//检测友盟版本更新
		checkUmengVersionUpdate();
		
		// Registered here and unregistered in onDestroy, so the receiver is active for the
		// activity's lifetime.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valrabex.bantang.login");
		filter.addAction("com.valrabex.bantang.logout");
		registerReceiver(reciver, filter);
		
		// Sends the activation request only while the preferences say it has not yet succeeded.
		executeDeviceInfoIfNeed();
	}

	
	/*********************************************************检测友盟版本更新*********************************************************************/
	private void checkUmengVersionUpdate() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		
		
	}


	@Override
	protected void initData() {
		mAdapter = new TopicAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View convertView) {
				
				String userId = BanTangApp.getCommonPrefs().getUser().getUser_id();
				String statistics_uv = "0";
				 
				// When saveTopic returns 3 the detail screen receives statistics_uv "1", otherwise
				// "0". The banner click path applies the same rule.
				int code =BanTangApp.getTopicDao().saveTopic(userId, (TopicItem) mAdapter.getItem(position));
				if(3 == code){
					statistics_uv = "1";
				}
				TopicDetail.startActivityForResult(MainActivity.this, ((TopicItem) mAdapter.getItem(position)).getId(), REQUEST_REFRESH,statistics_uv);
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// viewpager stays null until a response with banners reaches invalidateContent, so
		// starting the scroll before that throws and is caught here. onStop relies on the same
		// catch.
		try {
			// 开始自动滚动
			viewpager.startAutoScroll();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// 停止自动滚动
			viewpager.stopAutoScroll();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(reciver);
		super.onDestroy();
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleImageView(R.drawable.ic_title_logo);

		addTitleRightImageViewHoriWrap(R.drawable.selector_persnal,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (BanTangApp.getCommonPrefs().getUser().isLogin()) {
							PesonalCenter.startActivityForResult(MainActivity.this, REQUEST_REFRESH);
							onUmengEvent("clickPersonalCenter");
						} else {
							if(Constants.mi_isonline==1)
								Login.start(MainActivity.this);
							else
								LoginAct.start(MainActivity.this);
						}

					}
				});
	}

	/******************************************************************广告条**********************************************************************/
	private View footerView;
	private View headerView;
	private AutoScrollViewPager viewpager;
	/**
	 * Set when the header was removed for an empty banner list, so that it is added back exactly
	 * once when banners return.
	 */
	private boolean mHeaderRemoved;

	@Override
	protected void initContentView() {
		initBannerView();
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		getListView().setAdapter(mAdapter);
		setPullRefreshEnable(true);
		setLoadMoreEnable(true);
	}

	private void hideTitleView(){
		LinearLayout linTitle = getTitleView();
		// Slides the title bar up by its own height over one second, and fill-after holds it at
		// the final position. showTitleView runs the reverse movement.
		TranslateAnimation trans = new TranslateAnimation(0, 0, 0,-linTitle.getHeight());
		trans.setDuration(1000);
		trans.setFillAfter(true);
		linTitle.startAnimation(trans);
		
	}
	private void showTitleView(){
		LinearLayout linTitle = getTitleView();
		TranslateAnimation trans = new TranslateAnimation(0, 0, -linTitle.getHeight(),0);
		trans.setDuration(1000);
		trans.setFillAfter(true);
		linTitle.startAnimation(trans);
	}
	
	public void hideTitleEvnet() {
		
	}

	public void showTitleEvnet() {
		
	}
	private void initBannerView() {
		headerView = getLayoutInflater().inflate(R.layout.act_main_header, null);
		getListView().addHeaderView(headerView);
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
			// Uses the update time of the last topic in the adapter as a paging cursor. When the
			// list is empty, get(-1) throws, the exception is swallowed, and updatetime stays an
			// empty string.
			updatetime = "" + ((TopicItem) mAdapter.getData().get(mAdapter.getData().size() - 1)).getUpdate_time();
		}
		catch (Exception e) {
		}

		// The screen width in pixels is sent as a string together with the page start index and
		// page limit.
		return new HttpFrameParams(TopicHttpParamsUtil.getTopicList(user.getAccess_token(), ActivityUtil.getScreenWidth(this)[0] + "", nextPageStartIndex,
				pageLimit, "", updatetime), MainList.class);
	}

	/**
	 * 执行请求时调用
	 */
	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// Frame requests reuse the current paging start and limit, so they build the same request
		// as list paging.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	private void cancelPreExit(Message msg) {
		if (msg.what == MSG_WHAT_EXIT) {
			mPreExit = false;
		}

	}

	@Override
	protected boolean invalidateContent(MainList result) {
		// A non-empty banner list rebuilds the header's pager and indicator. A null or empty list
		// removes the header and sets mHeaderRemoved.
		List<Banner> banner = result.getBanner();
		if (banner != null && banner.size() > 0) {
			if (mHeaderRemoved) {
				getListView().addHeaderView(headerView);
				mHeaderRemoved = false;
			}
			// A new adapter and click listener are built on every response with banners, so clicks
			// resolve against the latest banner data.
			final BannerPageAdapter mPageAdapter = new BannerPageAdapter();
			viewpager = (AutoScrollViewPager) headerView.findViewById(R.id.asvpAdvert);
			IconPageIndicator mPageIndicator = (IconPageIndicator) headerView.findViewById(R.id.ipiAdvert);

			viewpager.setAdapter(mPageAdapter);
			mPageIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
			mPageIndicator.setViewPager(viewpager);
			ViewUtil.setViewPagerScrollDuration(viewpager, 800);

			viewpager.setInterval(3000);
			viewpager.setStopScrollWhenTouch(true);
			viewpager.setCycle(true);

			mPageAdapter.setOnItemClick(new BannerPageAdapter.OnItemClick() {
				@Override
				public void onItemClick(int position) {

					Banner banner = (Banner) mPageAdapter.getItem(position);

					if (banner != null) {
						// Type "webview" opens the extend value as a page titled with the banner
						// title, and "topic_detail" treats extend as a topic id. Any other type
						// does nothing.
						if ("webview".equals(banner.getType())) {
							BrowserActivity.startActivity(MainActivity.this, banner.getExtend(), banner.getTitle());
						} else if ("topic_detail".equals(banner.getType())) {
							
							String userId = BanTangApp.getCommonPrefs().getUser().getUser_id();
							String statistics_uv = "0";
							 
							try {
								// A non-numeric extend throws NumberFormatException, which is
								// printed, and nothing opens. A matching loaded topic is saved
								// first to decide statistics_uv. An id not in the list still
								// opens, with "0".
								int id = Integer.parseInt(banner.getExtend());
								for (TopicItem item : mAdapter.getData()) {
									if (item.getId() == id) {
										int code =BanTangApp.getTopicDao().saveTopic(userId, item);
										if(3 == code){
											statistics_uv = "1";
										}
										break;
									}
								}
								TopicDetail.startActivityForResult(MainActivity.this, id, REQUEST_REFRESH,statistics_uv);
							}
							catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					} 
				}
			});
			mPageAdapter.setData(banner);
			mPageAdapter.notifyDataSetChanged();
			mPageIndicator.notifyDataSetChanged();
			// 开始自动滚动
			viewpager.startAutoScroll();
			// Header height is 0.375 of the screen width, so a 1080 px wide screen gets a 405 px
			// banner.
			headerView.getLayoutParams().height = (int) (ActivityUtil.getScreenWidth(getBaseContext())[0] * 0.375f);
		}
		else {
			getListView().removeHeaderView(headerView);
			mHeaderRemoved = true;
		}
		return super.invalidateContent(result);
	}

	@Override
	protected void onResume(){
		super.onResume();
		try {
			// Redraws on return so rows show any changes saved while away. Any exception is
			// ignored.
			mAdapter.notifyDataSetChanged();
		}catch (Exception e) {
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_REFRESH) {
			if (resultCode == RESULT_OK){
			// Only a RESULT_OK return is read for the TOPIC extra. Its likes count and like flag
			// are copied onto the first row with the same id. The list is redrawn for any result
			// code of this request.
			TopicItem topic = (TopicItem) data.getSerializableExtra("TOPIC");
			List<TopicItem> datas = mAdapter.getData();
			for (int i = 0; i < datas.size(); i++) {
				if(topic.getId() == datas.get(i).getId()){
					datas.get(i).setLikes(topic.getLikes());
					datas.get(i).setIslike(topic.isIslike());
					break;
				}
			}
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-up of back is consumed. A first press shows a toast and schedules
		// MSG_WHAT_EXIT after 2000 ms; a second press before then cancels that message and
		// finishes. For example, presses 1.5 s apart exit, while presses 2.5 s apart just show the
		// toast twice. Other keys and actions go to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (mPreExit) {
				mExitHandler.removeMessages(MSG_WHAT_EXIT);
				finish();
			}
			else {
				showToast(R.string.toast_exit_tip);
				mExitHandler.sendEmptyMessageDelayed(MSG_WHAT_EXIT, 2000);
				mPreExit = true;
			}
		}
		else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	@Override
	protected List<?> getListOnInvalidateContent(MainList result) {
		return result.getTopic();
	}

	private void executeDeviceInfoIfNeed() {
		if (!BanTangApp.getCommonPrefs().isDeviceInfoSended()) {
			// Uses request id 2. Success saves the sent flag so later launches skip the request;
			// failure saves nothing, so the next onCreate tries again.
			executeHttpTask(2, TopicHttpParamsUtil.activationApp(), new BanTangJsonListener<String>(String.class) {

				@Override
				public void onTaskResult(String result) {
					BanTangApp.getCommonPrefs().saveDeviceInfoSended(true);
				}

				@Override
				public void onTaskFailed(int failedCode, String msg) {
				}
			});
		}
	}

	/*************************************************************************************************************************************************
	 ****************************************** 列表已无更多数据的回调/列表有更多数据的回调 ******************************************************************
	 *************************************************************************************************************************************************/

	@Override
	public void noMoreDate() {
		// Any earlier footer is removed first, so repeated calls leave just one logo footer at the
		// bottom.
		if (footerView != null) {
			getListView().removeFooterView(footerView);
		}
		footerView = getLayoutInflater().inflate(R.layout.list_bottom_logo, null);
		getListView().addFooterView(footerView);
	}

	@Override
	public void hasMoreDate() {
		// footerView keeps its reference after removal, and noMoreDate removes it again before
		// inflating a replacement.
		if (footerView != null) {
			getListView().removeFooterView(footerView);
		}
	}
	

	private UserLoginReciver reciver = new UserLoginReciver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both filtered actions lead to the same full refresh followed by a redraw.
			if (intent.getAction().equals("com.valrabex.bantang.login")) {

			} else if (intent.getAction().equals("com.valrabex.bantang.logout")) {

			}
			MainActivity.this.executeFrameRefresh();
			mAdapter.notifyDataSetChanged();
		}
	};

}
