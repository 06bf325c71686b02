/*
 * Copies a user's gender, birthday and hobby ids from the server result into the interest-info
 * activity; a failure only shows a toast.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.pesonal.InterestInfoJsonResult;

class InterestInfoCallback extends com.valrabex.lib.http.HttpTaskListener {

	final PersonalInterestInfoAct activity;

	InterestInfoCallback(PersonalInterestInfoAct activity, Class class1) {
		super(class1);
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(int what, String msg) {
		activity.showToast("");
	}

	public void onInterestInfoLoaded(InterestInfoJsonResult result) {
		activity.setGender(result.getGender());
		// Birth is multiplied by 1000 to get milliseconds, e.g. 631152000 becomes 631152000000;
		// the cast to long comes first so the product is computed in long arithmetic.
		activity.setBirthday(((long) result.getBirth()) * 1000L);
		// selectedIds takes the server's hobby list as is, replacing any earlier selection.
		activity.selectedIds = result.getHobby();
	}

	@Override
	public void onTaskResult(Object obj) {
		onInterestInfoLoaded((InterestInfoJsonResult) obj);
	}

}
