/*
 * Personal-center page for one user id. initParams reads the "userId" argument and sets isSelf.
 * onActivityCreated sets the layout, registers with FollowManager and AccountManager, and fires
 * the UserApi.getUserInfo request built by buildRequest. bindData then fills the title texts and
 * the PersonalInfoHeaderView from the returned UserInfo, above a two-tab pager held in a
 * ScrollableLayout. Follow clicks go through FollowManager, and onFollowStateChange updates the
 * cached userInfo's follow type and fan count; a login re-runs the request.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.OnFocusChangeListener;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.pager.ExViewPager;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class PersonalFra extends BtHttpFrameVFragment<UserInfo> implements View.OnClickListener, OnFocusChangeListener,
		AccountChangeListener, AccountListener {

	String userId;

	/**
	 * The last loaded profile, null until bindData receives one. While it is null, onFollowClick
	 * and onFollowStateChange leave it untouched.
	 */
	private UserInfo userInfo;

	/**
	 * Taken from isBothAttention at each bind, and only for other users. onFollowStateChange uses
	 * it to turn type "1" into "3".
	 */
	private boolean isMutualFollow;

	private boolean isSelf;

	PersonalFraPagerAdapter pagerAdapter;

	private PersonalInfoHeaderView headerView;

	private TextView nicknameView;

	private TextView signView;

	ScrollableLayout scrollLayout;

	ExViewPager viewPager;

	private TabStripIndicator tabIndicator;

	/**
	 * 关注或取消关注,未登录时跳转登录
	 */
	private void onFollowClick() {
		// When not logged in, this opens login and leaves the follow state untouched. Otherwise
		// the tracked event is chosen from isAttention, read after toggleFollow returns.
		if (!AuthorUtils.isLogin2()) {
			LoginAct.start(getActivity());
		} else if (userInfo != null) {
			FollowManager.getInstance().toggleFollow(userInfo);
			if (userInfo.isAttention()) {
				trackEvent("CLICK_OTHER_PERSONAL_CENTER_FOLLOW");
			} else {
				trackEvent("CLICK_OTHER_PERSONAL_CENTER_UNFOLLOW");
			}
		}
	}

	/**
	 * 当前页面tab名称
	 */
	private List<String> getTabTitles() {
		List<String> titles = new ArrayList<String>(2);
		titles.add("收藏");
		titles.add("发布");
		return titles;
	}

	@Override
	public void onFollowStateChange(FollowEvent event) {
		// Ignores events for other user ids, events arriving before the first successful bind, and
		// events arriving while finishing.
		if (isFinishing() || userInfo == null || !userId.equals(event.getAttrUserId())) {
			return;
		}
		// When viewing another user who was a mutual follow at bind time, type "1" is rewritten to
		// "3" on the shared event before it is stored.
		if (!isSelf && isMutualFollow && "1".equals(event.getAttrFollowType())) {
			event.setAttrFollowType("3");
		}
		userInfo.setAttention_type(event.getAttrFollowType());
		// Types "1" and "3" add one fan; any other type subtracts one. For example, fans "10" with
		// type "3" becomes "11". A non-numeric count parses as 0, so it becomes "1" or "-1".
		if ("1".equals(event.getAttrFollowType()) || "3".equals(event.getAttrFollowType())) {
			userInfo.setFans(String.valueOf(NumberUtils.parseInt(userInfo.getFans(), 0) + 1));
		} else {
			userInfo.setFans(String.valueOf(NumberUtils.parseInt(userInfo.getFans(), 0) - 1));
		}
		headerView.updateFansCount(userInfo);
		headerView.updateStatus(event.getAttrFollowType());
	}

	@Override
	protected boolean bindData(UserInfo userInfo) {
		this.userInfo = userInfo;
		if (this.userInfo != null) {
			if (isSelf) {
				// The user's own profile always gets follow type "2", overriding the server value,
				// so headerView.updateStatus receives "2".
				userInfo.setAttrFollowType("2");
			} else {
				isMutualFollow = userInfo.isBothAttention();
			}
			nicknameView.setText(this.userInfo.getNickname());
			signView.setText(this.userInfo.getUser_sign());
			headerView.updateUserInfo(userInfo);
			headerView.updateStatus(userInfo.getAttrFollowType());
		}
		// Returns true even when userInfo is null. PersonalInterestCategoryFra, by contrast,
		// returns false for an empty list.
		return true;
	}

	@Override
	protected void initParams() {
		userId = getArgumentString("userId");
		// An empty userId never counts as self, even if the logged-in user's id is also empty.
		isSelf = BtApp.getInstance().getUser().getUser_id().equals(userId) && !StringUtils.isEmpty(userId);
	}

	@Override
	protected com.valrabex.lib.http.HttpTaskParams buildRequest(Object... args) {
		return new com.valrabex.lib.http.HttpTaskParams(UserApi.getUserInfo(userId), UserInfo.class);
	}

	@Override
	protected void initTitleView() {
		int titleColor = ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.titleTextColor);
		int spanColor = ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.subtitleTextColor);
		nicknameView = addTitleMiddleTextView("");
		TypefaceManager.applyRegular(nicknameView);
		nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		nicknameView.setTextColor(titleColor);
		signView = addTitleMiddleSubTextView("");
		TypefaceManager.applyRegular(signView);
		signView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		signView.setTextColor(spanColor);
		getTitleView().setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.titleBarBackground));
	}

	@Override
	protected void initView() {
		scrollLayout = (ScrollableLayout) findViewById(ViewIds.scrollableLayout);
		scrollLayout.setTopOffset(DensityUtils.dip2px(1f));
		scrollLayout.setDraggable(false);
		headerView = new PersonalInfoHeaderView(getActivity(), true);
		headerView.setOnWidgetViewClickListener(this);
		findViewById(ViewIds.titleSpace).getLayoutParams().height = getTitleBarHeight();
		ViewGroup rationgsHolder = (ViewGroup) findViewById(ViewIds.headerContainer);
		rationgsHolder.addView(headerView.getContentView());
		pagerAdapter = new PersonalFraPagerAdapter(this, getActivity(), getChildFragmentManager());
		viewPager = (ExViewPager) findViewById(ViewIds.viewPager);
		viewPager.setScrollable(true);
		// With two tabs, a limit of 2 keeps both tab pages alive while switching.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);

		//加入滚动
		scrollLayout.setViewPager(viewPager);

		pagerAdapter.setTitles(getTabTitles());
		pagerAdapter.notifyDataSetChanged();

		tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
		tabIndicator.setTypeface(TypefaceManager.getRegular());
		tabIndicator.setShouldExpand(true);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.notifyDataSetChanged();
		tabIndicator.setOnPageChangeListener(new PersonalFraPageChangeListener(this));

		//初始化
		scrollLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getTabContent(viewPager, 0));
	}

	@Override
	public void onAccountLogin(User user) {
		if (isFinishing()) {
			return;
		}
		// Reloads the profile on login; the other account callbacks here do nothing.
		executeFrameRefresh(new Object[0]);
	}

	@Override
	public void onAccountAvatarChange(User user) {

	}

	@Override
	public void onAccountInfoChange(User user) {

	}

	@Override
	public void onAccountSetPhone() {

	}

	@Override
	public void onAccountBindPhone() {

	}

	@Override
	public void onAccountLogout() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFrameContentView(LayoutIds.fraPersonal);
		// Both registrations are paired with unregisterListener calls in onDestroy.
		FollowManager.getInstance().registerListener(this);
		AccountManager.getInstance().registerListener(this);
		//初始化发送请求
		executeFrameRefresh(new Object[0]);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v.getId() == ViewIds.ivClose) {

		} else if (v.getId() == ViewIds.tvTitleFollow) {
			// 关注

			this.onFollowClick();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FollowManager.getInstance().unregisterListener(this);
		AccountManager.getInstance().unregisterListener(this);
		// headerView is created in initView, so this call relies on initView having run.
		headerView.destroy();
	}

	@Override
	public void onWidgetViewClick(View view) {
		// The follow and fans lists open for this page's userId, so they show the viewed user's
		// lists. The header's btnFollow shares onFollowClick with the title follow button.
		if (view.getId() == ViewIds.personalCenter) {
			// 个人中心
		} else if (view.getId() == ViewIds.llFollow) {
			// 关注
			PersonalFollowAct.start(getActivity(), userId);
			trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FOLLOW");
		} else if (view.getId() == ViewIds.llFans) {
			// 粉丝
			PersonalFansAct.start(getActivity(), userId);
			trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FANS");
		} else if (view.getId() == ViewIds.btnFollow) {
			onFollowClick();
		}
	}

}
