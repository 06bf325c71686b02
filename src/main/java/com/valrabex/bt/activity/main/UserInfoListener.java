package com.valrabex.bt.activity.main;

import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.lib.http.ApiCallback;

/** The pull-to-refresh reload of the profile: shows the new info, and ends the refresh either way. */
class UserInfoListener extends ApiCallback<UserInfo> {

	final PersonalFra fragment;

	UserInfoListener(PersonalFra fragment, Class<UserInfo> responseClass) {
		super(responseClass);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(UserInfo info) {
		fragment.invalidateContent(info);
		fragment.scrollLayout.stopRefresh();
	}

	@Override
	public void onFailure(int errorType, String error) {
		fragment.scrollLayout.stopRefresh();
	}
}
