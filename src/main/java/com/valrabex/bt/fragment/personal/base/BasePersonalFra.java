/*
 * Base for a personal-centre screen that loads one UserInfo over HTTP and shows it in a
 * PersonalHeaderView placed inside the header container. initData picks the user id from the
 * arguments and falls back to the logged-in user. initContentView builds the header, wires the
 * entry views and chooses self or other mode. onActivityCreated sets the layout and starts the
 * refresh. The loaded UserInfo goes to invalidateContent, is stored in userInfo and is bound to
 * the header. Taps on the like and publish entries, and on the header's follow and fans areas,
 * open the matching lists for userId and log events.
 */
package com.valrabex.bt.fragment.personal.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.widget.OnWidgetViewClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalFansAct;
import com.valrabex.bt.activity.personal.PersonalFollowAct;
import com.valrabex.bt.activity.personal.PersonalLikeAct;
import com.valrabex.bt.activity.personal.PersonalPublishAct;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.HttpFrameParams;
import com.valrabex.lib.http.HttpTaskParams;

/**
 * BasePersonalFra. 个人中心基类
 */
public abstract class BasePersonalFra extends BtHttpFrameVFragment<UserInfo> implements View.OnClickListener, OnWidgetViewClickListener
{
	// 用户个人信息类
	public UserInfo userInfo;
	
	// 用户个人信息头部
	public PersonalHeaderView header;
	
	/**
	 * Gates only the analytics events in onClick. It is set in initData by comparing ids, and only
	 * when a userId argument is present.
	 */
	protected boolean isSelf;
	private String userId;

	@Override
	protected boolean invalidateContent(UserInfo data) {
		return onUserInfoLoaded(data);
	}

	/**
	 * Stores and binds a non-null result. A null result returns false and leaves userInfo and the
	 * header as they were.
	 */
	protected boolean onUserInfoLoaded(UserInfo data) {
		boolean success = (data != null);
		if (success) {
			userInfo = data;
			invalidateHeader(data);
		}
		return success;
	}

	@Override
	protected void initData() {
		// With no userId argument the page shows the logged-in user's own data; otherwise isSelf
		// records whether the given id matches the logged-in one.
		userId = getArgString("userId");
		final String self = BtApp.getInstance().getUser().getUser_id();
		if(StringUtils.isEmpty(userId))
			userId = self;
		else
			isSelf = self.equals(userId);
	}

	public void invalidateHeader(UserInfo info)
	{
		// header is created in initContentView; until then binding is skipped.
		if (header != null) {
			header.bindInfo(info);
		}
	}

	public void showUserInfo(UserInfo info) {
		invalidateHeader(info);
	}

	@Override
	protected HttpFrameParams getRequestParams(Object... paramVarArgs)
	{
		return createUserInfoRequest(paramVarArgs);
	}

	/**
	 * Ignores params; subclasses can override this to build a different request.
	 */
	protected HttpFrameParams createUserInfoRequest(Object... params) {
		return new HttpTaskParams(UserApi.getUserInfo(""), UserInfo.class);
	}

	/**
	 * These hooks run at the end of initContentView, after the mode is chosen; both are empty here
	 * for subclasses to fill.
	 */
	protected void initEmpty() {
	}

	protected void initViews() {
	}

	@Override
	protected void initContentView() {
		// The header sends its clicks back to this fragment through onWidgetViewClick.
		header = new PersonalHeaderView(getActivity(), true);
		header.setOnWidgetViewClickListener(this);
		((LinearLayout) findViewById(ViewIds.headerContainer)).addView(header.getContentView());

		findViewById(ViewIds.likeEntry).setOnClickListener(this);
		findViewById(ViewIds.publishEntry).setOnClickListener(this);
		findViewById(ViewIds.orderEntry).setOnClickListener(this);
		findViewById(ViewIds.settingEntry).setOnClickListener(this);

		// Compares against userId, which initData must already have set. An empty logged-in id
		// always selects other mode.
		final String self = BtApp.getInstance().getUser().getUser_id();
		if (!StringUtils.isEmpty(self) && userId.equals(self))
			setupSelfMode();
		else
			setupOtherMode();
		initEmpty();
		initViews();
	}

	public void onFollowCountChanged(String count) {
	}
	
	public void onFansCountChanged(String count) {
	}
	
	/**
	 * Both modes clear the fan and follow counts through hooks that do nothing in this class.
	 */
	public void setupSelfMode() {
		onFansCountChanged("");
		onFollowCountChanged("");
	}

	public void setupOtherMode() {
		onFansCountChanged("");
		onFollowCountChanged("");
	}
	
	public void hideBanner() {
		EditTextUtils.hide(findViewById(ViewIds.banner));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout is set first, then executeFrameRefresh requests the user info that
		// createUserInfoRequest describes.
		setContentView(LayoutIds.personalFragment);
		executeFrameRefresh();
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Events are logged only on one's own page, but the screens open for any user.
		if (v.getId() == ViewIds.likeEntry) {
			PersonalLikeAct.launch(getActivity(), userId);
			if (isSelf) {
				onEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_MY_COLLECTION");
			}
		} else if (v.getId() == ViewIds.publishEntry) {
			PersonalPublishAct.start(getActivity(), userId);
			if (isSelf) {
				onEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_MY_PUBLISH");
			}
		}
		// The order and setting entries are handled by the me tab (PersonalFra.onClick), which
		// calls this first; handling them here too opened each screen twice.
	}

	@Override
	public void onWidgetViewClick(View v) {
		// Receives clicks passed on by PersonalHeaderView. Only the follow and fans areas are
		// handled, and their events are logged for any user.
		if (v.getId() == ViewIds.followLayout) {
			PersonalFollowAct.start(getActivity(), userId);
			onEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FOLLOW");
			
		} else if (v.getId() == ViewIds.fansLayout) {
			PersonalFansAct.start(getActivity(), userId);
			onEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FANS");
		}
	}
}
