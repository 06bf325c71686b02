package com.valrabex.bt.activity.main;

import android.view.View;

import com.valrabex.bt.activity.community.invite.InviteFriendsMainAct;

/** The profile tab's left title button: opens finding friends. */
class TitleLeftClickListener implements View.OnClickListener {

	final PersonalFra fragment;

	TitleLeftClickListener(PersonalFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		InviteFriendsMainAct.launch(fragment.getActivity());
	}
}
