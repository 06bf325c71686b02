/*
 * Fans list fragment built on ComUserListSimpleBaseFra. getHttpTaskParams requests paged
 * CommunityApi.beAttentionList results for the "userId" argument, typed as ComUserListJsonResult.
 * getUserList unpacks that result, and onActivityCreated starts the first load. Follow events are
 * adjusted before the base class handles them.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.community.ComUserListSimpleBaseFra;
import com.valrabex.bt.bean.community.ComUser;
import com.valrabex.bt.bean.community.ComUserListJsonResult;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.user.CommunityApi;

import java.util.List;

/**
 * 个人中心粉丝页
 */
public class PersonalFansFra extends ComUserListSimpleBaseFra {

	protected List<? extends ComUser> extractList(ComUserListJsonResult result) {
		return result.getList();
	}

	@Override
	public void onFollowStateChange(FollowEvent event) {
		if (isFinishing() || event == null) {
			return;
		}
		// On this list, a follow type of "1" is passed on as "3". The event object itself is
		// changed, so any code holding the same event afterwards sees "3".
		if ("1".equals(event.getAttrFollowType())) {
			event.setAttrFollowType("3");
		}
		super.onFollowStateChange(event);
	}

	@Override
	protected List getUserList(Object result) {
		// The cast must match the ComUserListJsonResult class passed in getHttpTaskParams.
		return extractList((ComUserListJsonResult) result);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		executeFrameRefresh(new Object[0]);
	}

	@Override
	protected com.valrabex.lib.http.HttpTaskParams getHttpTaskParams(int from, int page) {
		return new com.valrabex.lib.http.HttpTaskParams(
				CommunityApi.beAttentionList(getArgumentString("userId"), from, page),
				ComUserListJsonResult.class);
	}

	@Override
	protected void initView() {
		setLoadingTextRes(StringRes.fansEmpty);
		setLoadingIconRes(DrawableIds.icEmptyUser);
		super.initView();
	}

}
