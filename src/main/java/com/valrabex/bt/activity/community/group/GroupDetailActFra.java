/*
 * A group detail screen: a header with the group's info and follow button, then a two-page pager
 * of post lists under a sticky tab strip, plus a floating publish button. onActivityCreated sets
 * the layout, registers for group-follow, user-follow and account events, and loads the group's
 * hot posts. bindData caches that result as page 0 in pageResults, shows the group info and only
 * then builds the pager, so page fragments can get the cached result through onLoadStart.
 * onDestroy unregisters the three listeners.
 */
package com.valrabex.bt.activity.community.group;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.group.GroupDetailResult;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.GroupInfoDetail;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.dialog.ShareDialog3;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.observer.follow.GroupFollowManager;
import com.valrabex.bt.observer.follow.GroupListener;
import com.valrabex.bt.observer.user.follow.FollowEvent;
import com.valrabex.bt.observer.user.follow.FollowListener;
import com.valrabex.bt.observer.user.follow.FollowManager;
import com.valrabex.bt.user.group.GroupApi;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.widget.AlphaListener;
import com.valrabex.bt.widget.BackgroundFadeView;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Group Detail
 * 
 */
public class GroupDetailActFra extends
		BtHttpFrameVFragment<GroupDetailResult> implements
		OnPageChangeListener, View.OnClickListener, GroupListener,
		AccountListener, FollowListener, AlphaListener {
	private ImageView backButton, shareButton;
	boolean isFirstLoad;

	BackgroundFadeView infoHeader;
	TextView titleView;
	private LinearLayout headerContainer;

	// VIEW PAGER PROPERTIES
	private ViewPager viewPager;
	private TabStripIndicator tabIndicator;
	private GroupDetailPagerAdapter pagerAdapter;

	private GroupAttentionHelper attentionHelper;

	// model
	GroupInfoDetail groupDetail;

	// sticky over header
	private ScrollableLayout scrollLayout;
	// SHARE
	private ShareDialog3 shareDialog;
	/** Cached results per page */
	private HashMap<Integer, GroupDetailHolder> pageResults;

	private ImageView floatingButton;

	private List<String> createTabTitles() {
		// Both page titles are left empty.
		List<String> uiTitles = new ArrayList<String>(2);
		uiTitles.add("");
		uiTitles.add("");
		return uiTitles;
	}

	/**
	 * Setup pager properties
	 * 
	 */
	private void setupPager() {
		// Called from bindData after groupDetail is set, so every load that carries group info
		// builds a new adapter.
		pagerAdapter = new GroupDetailPagerAdapter(this, getActivity(),
				getChildFragmentManager());
		pagerAdapter.setTitles(createTabTitles());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}

	/**
	 * Add a floating button
	 */
	private void addFloatingButton() {
		// Added to the decor view rather than the layout, so it floats over the pager at the
		// bottom right with 16dp and 12dp margins. It stays hidden until showContent runs.
		floatingButton = new ImageView(getActivity());
		floatingButton.setImageResource(DrawableIds.publishFloat);
		floatingButton.setOnClickListener(new PublishClickListener(this));
		EditTextUtils.hideView(floatingButton);
		FrameLayout.LayoutParams lp = LayoutParamsUtils.newFrameWrapParams();
		lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		lp.bottomMargin = DensityUtils.dp2px(16);
		lp.rightMargin = DensityUtils.dp2px(12);
		getExDecorView().addContentView(floatingButton, lp);
	}

	@Override
	public void onGroupChanged(GroupInfo groupInfo) {
		// Applies only events for the group on screen, matched with equals. The local copy takes
		// the new follow type and follower count, so the header updates without a reload.
		if (isFinishing()) {
			return;
		}
		// same group
		if (groupDetail != null && groupDetail.equals(groupInfo)) {
			groupDetail.setAttention_type(groupInfo.getAttention_type());
			// sync active value for immediate update
			groupDetail.setDynamicAttentions(groupInfo.getDynamic()
					.getAttentions());
			attentionHelper.showAttentionState(groupInfo);
			attentionHelper.showGroupInfo(groupInfo);
		}
	}

	@Override
	public void onAttentionEvent(FollowEvent event) {
		// Ignored before the group loads, because the check below reads groupDetail.
		if (isFinishing() || event == null || groupDetail == null)
			return;
		// follow the group as well when the event targets it and it is not followed yet
		if (!this.groupDetail.isAttention()
				&& groupDetail.getId().equals(event.getTargetId())) {
			GroupFollowManager.getInstance().updateFollow(groupDetail);
		}
		
		// switch to the second page and refresh it
		viewPager.setCurrentItem(1);
		pagerAdapter.getPageFragment(viewPager, 1).executeFrameRefresh();
	}

	/**
	 * Cache page result
	 * 
	 * @param position
	 * @param holder
	 */
	public boolean putPageResult(int position, GroupDetailHolder holder) {
		// Always returns true; a later put for the same position replaces the earlier holder.
		if (pageResults == null) {
			pageResults = new HashMap<Integer, GroupDetailHolder>();
		}
		pageResults.put(position, holder);
		return true;
	}

	@Override
	protected boolean bindData(GroupDetailResult data) {
		// Returns true only when the response carries group info. A null result, or one without
		// info, leaves the pager unbuilt.
		boolean needsSetup = false;
		if (data != null) {
			infoHeader.fadeOut();
			// cache the data at once
			GroupDetailHolder holder = new GroupDetailHolder();
			holder.result = data;
			holder.position = 0;
			// Page 0 is cached before the pager exists, so the first page fragment finds the
			// result on its first onLoadStart.
			putPageResult(0, holder);

			groupDetail = holder.result.getInfo();
			if (groupDetail != null) {
				needsSetup = true;
				attentionHelper.showGroupInfo(groupDetail);
				attentionHelper.refreshViews();
				setupPager();
				// The first page becomes the sticky layout's scroll target; onPageSelected moves
				// the target when the page changes.
				scrollLayout.getHelper().setCurrentScrollableContainer(
						this.pagerAdapter.getPageFragment(viewPager, 0));
			}
		}
		return needsSetup;
	}

	@Override
	protected void initData() {
	}

	/**
	 * Show share dialog
	 */
	public void showShareDialog(GroupInfo groupInfo) {

		// The dialog is built once, with the group from the first call; later calls only show it
		// again, whatever group they pass.
		if (shareDialog == null) {
			shareDialog = new ShareDialog3(getActivity());
			shareDialog.setShareType(ShareDialog.TYPE_CUSTOM);
			shareDialog.setCanceledOnTouchOutside(true);
			shareDialog.setOnCancelListener(new DialogCancelListener(this));
			shareDialog.setAppName("8");
			shareDialog.setShareUrl(groupInfo.getId());
			shareDialog.setShareContent(groupInfo.getDesc());
			shareDialog.setShareLink(groupInfo.getShare_url());
			shareDialog.setShareTitle(groupInfo.getName());
			shareDialog.setPicUrl(groupInfo.getPic2());
		}

		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
	}

	@Override
	protected HttpFrameParams createRequest(Object... params) {
		// The single request for the screen fetches the group's hot posts with the fixed arguments
		// 0 and 10. Its result also carries the group info that bindData reads.
		String groupId = getArgumentString("groupId");
		return new HttpFrameParams(GroupApi.getGroupHotPosts(groupId, 0,
				10), GroupDetailResult.class);
	}

	@Override
	protected void initViews() {
		backButton = addTitleLeftBackView();

		titleView = addTitleMiddleTextView("");
		TypefaceManager.applyRegular(titleView);

		shareButton = addTitleRightImageView(DrawableIds.shareOpaque, new ShareClickListener(this));

		// A title-bar background that fades with scrolling and reports its alpha back to
		// onAlphaChanged.
		infoHeader = new BackgroundFadeView(getActivity(), getExDecorView(), true);
		infoHeader.setAlphaListener(this);
	}

	@Override
	protected void setupViews() {

		setLoadingTextRes(StringRes.groupLoadingText);

		attentionHelper = new GroupAttentionHelper(getActivity(), true);
		attentionHelper.setOnViewClickListener(this);
		attentionHelper.initContentView();

		headerContainer = (LinearLayout) findViewById(ViewIds.headerContainer);
		headerContainer.addView(attentionHelper.getContentView());

		viewPager = (ViewPager) findViewById(ViewIds.viewPager);
		tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
		tabIndicator.setShouldExpand(true);
		tabIndicator.setTypeface(TypefaceManager.getRegular());
		scrollLayout = (ScrollableLayout) findViewById(ViewIds.scrollableLayout);
		scrollLayout.setScrollEnabled(false);
		scrollLayout.setViewPager(viewPager);
		// The sticky header stops at the title-bar height plus one pixel.
		scrollLayout.setTopOffset(getTitleBarHeight() + 1);
		scrollLayout.setOnScrollListener(new ScrollAlphaListener(this));
		tabIndicator.setOnPageChangeListener(this);
		addFloatingButton();
	}

	public GroupDetailHolder onLoadStart(int position) {
		// Returns the cached result for a pager position, or null when nothing is cached or
		// pageResults has not been created yet.
		return pageResults == null ? null : pageResults.get(position);
	}

	@Override
	public void onAlphaChanged(int alpha) {
		// Alpha above 127 picks the opaque icons; for example, 128 gives the opaque pair and 127
		// the transparent pair.
		if (alpha > 127) {
			backButton.setImageResource(DrawableIds.backOpaque);
			this.shareButton.setImageResource(DrawableIds.shareOpaque);
		} else {
			backButton.setImageResource(DrawableIds.backTransparent);
			this.shareButton.setImageResource(DrawableIds.shareTransparent);
		}
	}

	@Override
	public void onAccountAvatarChange(User user) {

	}

	@Override
	public void onAccountBindPhone() {

	}

	@Override
	public void onAccountInfoChange(User user) {

	}

	@Override
	public void onAccountLogin(User user) {
		if (isFinishing()) {
			return;
		}
		// A login reloads the whole screen.
		executeFrameRefresh();
	}

	@Override
	public void onAccountLogout() {

	}

	@Override
	public void onAccountSetPhone() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFrameContentView(LayoutIds.groupDetail);
		GroupFollowManager.getInstance().add(this);
		FollowManager.getInstance().register(this);
		AccountManager.getInstance().register(this);
		executeFrameRefresh();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v.getId() == ViewIds.groupAuthor) {
			// All three branches read groupDetail, so they need the group to have loaded.
			Author author = groupDetail.getAuthor();
			PersonalAct.start(getActivity(), author.getAttrUserId());
		} else if (v.getId() == ViewIds.attentionButton) {
			// When not logged in, the login screen opens and the follow state is left unchanged.
			if (AuthorUtils.isLogin2()) {
				GroupFollowManager.getInstance().updateFollow(groupDetail);
			} else {
				LoginAct.start(getActivity());
			}
		} else if (v.getId() == ViewIds.activeUsers) {
			GroupActiverListAct.start(getActivity(), groupDetail.getId());
			trackEvent("COMMUNITY_GROUP_DETAIL_ACTIVE_USER_CLICK");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GroupFollowManager.getInstance().remove(this);
		FollowManager.getInstance().unregister(this);
		AccountManager.getInstance().unregister(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			trackEvent("COMMUNITY_GROUP_DETAIL_TAB_CHOICE_SHOW_COUNT");
		} else {
			trackEvent("COMMUNITY_GROUP_DETAIL_TAB_ALL_SHOW_COUNT");
		}
		// Pending image loads are cancelled on a page change, and the new page becomes the sticky
		// layout's scroll target.
		AsyncImageView.cancelPendingLoads();
		scrollLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getPageFragment(viewPager, position));
	}

	@Override
	protected void showContent() {
		// The floating button first appears here, once content is shown.
		super.showContent();
		// show FAB
		EditTextUtils.showView(floatingButton);
	}
}
