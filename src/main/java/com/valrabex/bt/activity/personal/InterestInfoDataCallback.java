/*
 * Loads the same interest info as the other listener, but passes the birthday to initTime, the
 * method the year picker also calls, instead of setBirthday.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.pesonal.InterestInfoJsonResult;

class InterestInfoDataCallback extends com.valrabex.lib.http.HttpTaskListener {

	final PersonalInterestInfoAct activity;

	InterestInfoDataCallback(PersonalInterestInfoAct activity, Class class1) {
		super(class1);
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(int what, String msg) {
		activity.showToast("");
	}

	public void onInterestInfoData(InterestInfoJsonResult result) {
		activity.setGender(result.getGender());
		// The long cast comes before multiplying by 1000, so a value such as 2000000000 seconds
		// does not overflow int on its way to milliseconds.
		activity.initTime(((long) result.getBirth()) * 1000L);
		activity.selectedIds = result.getHobby();
	}

	@Override
	public void onTaskResult(Object obj) {
		onInterestInfoData((InterestInfoJsonResult) obj);
	}
}
