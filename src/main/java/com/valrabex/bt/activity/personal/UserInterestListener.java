package com.valrabex.bt.activity.personal;

/** Result of saving the older category screen's choice: the screen closes with an OK result. */
class UserInterestListener extends com.valrabex.lib.http.HttpTaskListener {

	final InterestCategoryFra fra;

	UserInterestListener(InterestCategoryFra fra, Class clazz) {
		super(clazz);
		this.fra = fra;
	}

	@Override
	public void onTaskFailed(int what, String msg) {
		fra.showToast(msg);
	}

	@Override
	public void onTaskResult(Object obj) {
		fra.setActivityResult(-1);
	}
}
