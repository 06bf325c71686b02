package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.SignInDetail;
import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * A repaired sign-in day: the new detail goes to the calendar; a failure goes to the screen's failure handling.
 */
class ResignCallback extends BanTangJsonListener<SignInDetail> {
	private final PersonalSignInFra fragment;

	ResignCallback(PersonalSignInFra fragment, Class<?> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onTaskResult(SignInDetail response) {
		fragment.detail = response;
		if (fragment.shareView != null) {
			fragment.shareView.updateCalendar(response);
			fragment.shareView.updateRepairState(response);
		}
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		fragment.superOnRequestFailed(code, msg);
	}
}
