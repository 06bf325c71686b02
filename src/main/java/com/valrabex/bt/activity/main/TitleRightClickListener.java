package com.valrabex.bt.activity.main;

import android.view.View;

import com.valrabex.bt.activity.setting.SettingAct;

/** The profile tab's right title button: opens the settings (with the user's badge page). */
class TitleRightClickListener implements View.OnClickListener {

	final PersonalFra fragment;

	TitleRightClickListener(PersonalFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// userInfo is null until the profile has loaded; an empty badge URL is passed then.
		SettingAct.start(fragment.getActivity(), fragment.userInfo == null ? "" : fragment.userInfo.getBadge_url());
		fragment.trackEvent("clickSetting");
	}
}
