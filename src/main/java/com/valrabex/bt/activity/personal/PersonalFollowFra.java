/*
 * Follow list fragment built on ComUserListPicerBaseFra. getHttpTaskParams builds paged
 * CommunityApi.attentionList requests for the "userId" argument and names
 * ComUserPicerListJsonResult as the result type. getUserList casts back to that type to pull the
 * list, and onActivityCreated triggers the first refresh. initView sets the empty-state text and
 * icon before the base setup runs.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.community.ComUserListPicerBaseFra;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.ComUserPicerListJsonResult;
import com.valrabex.bt.user.CommunityApi;

import java.util.List;

/**
 * 个人中心关注页
 */
public class PersonalFollowFra extends ComUserListPicerBaseFra {

	/**
	 * Returns the result's list as it is, with no filtering.
	 */
	protected List<? extends ComUserPicer> extractList(ComUserPicerListJsonResult result) {
		return result.getList();
	}

	@Override
	protected List getUserList(Object result) {
		// The cast must match the ComUserPicerListJsonResult class passed in getHttpTaskParams.
		return extractList((ComUserPicerListJsonResult) result);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		executeFrameRefresh(new Object[0]);
	}

	@Override
	protected com.valrabex.lib.http.HttpTaskParams getHttpTaskParams(int from, int page) {
		return new com.valrabex.lib.http.HttpTaskParams(
				CommunityApi.attentionList(getArgumentString("userId"), from, page),
				ComUserPicerListJsonResult.class);
	}

	@Override
	protected void initView() {
		setLoadingTextRes(StringRes.followEmpty);
		setLoadingIconRes(DrawableIds.icEmptyUser);
		super.initView();
	}
	
}
