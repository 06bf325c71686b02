package com.valrabex.bt.activity.main;

import com.rentalor.view.scrolllayout.OnPullRefreshListener;

/** Pulling the profile tab down past its refresh header reloads the user's info. */
class PersonalScrollListener implements OnPullRefreshListener {

	final PersonalFra fragment;

	PersonalScrollListener(PersonalFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullRefresh(boolean isRefresh) {
		fragment.loadUserInfo();
	}
}
