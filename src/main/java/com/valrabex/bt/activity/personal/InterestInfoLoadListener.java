/*
 * Fills the older interests screen from the server's stored answers. A failure only shows the
 * server's message.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.pesonal.InterestInfoJsonResult;

/** Shows the stored gender, birthday and categories on the older interests screen. */
class InterestInfoLoadListener extends com.valrabex.lib.http.HttpTaskListener {

	final InterestInfoAct activity;

	InterestInfoLoadListener(InterestInfoAct activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(int what, String msg) {
		activity.showToast(msg);
	}

	@Override
	public void onTaskResult(Object obj) {
		InterestInfoJsonResult result = (InterestInfoJsonResult) obj;
		activity.checkType(result.getGender());
		// setBirthday takes milliseconds, so the value is multiplied by 1000L, and the long
		// literal keeps that product in long arithmetic.
		activity.setBirthday(result.getBirth() * 1000L);
		activity.categoryTitle = result.getHobby();
	}
}
