/*
 * Avatar tap on the edit-info screen: after reporting the click, it asks httpHelper to hide the
 * keyboard for the nickname field and passes along a PersonalEditInfoAvatarCallback built with
 * this listener.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PersonalEditInfoAvatarClickListener implements View.OnClickListener {

	final PersonalEditInfoAct activity;

	PersonalEditInfoAvatarClickListener(PersonalEditInfoAct activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		activity.httpHelper.hideSoftInput(activity.nicknameEdit, new PersonalEditInfoAvatarCallback(this));

	}

}
