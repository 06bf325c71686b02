/*
 * HTTP listener for saving interest categories: a failure shows a toast, and a result is cast to
 * String before the fragment's result is set to -1 (Activity.RESULT_OK) and a toast is shown.
 */
package com.valrabex.bt.activity.personal;

class InterestCategoryCallback extends com.valrabex.lib.http.HttpTaskListener {

	final PersonalInterestCategoryFra fra;

	InterestCategoryCallback(PersonalInterestCategoryFra fra2, Class class1) {
		super(class1);
		this.fra = fra2;
	}

	@Override
	public void onTaskFailed(int tag, String msg) {
		fra.showToast("");
	}

	public void onCategorySaved(String result) {
		fra.setActivityResult(-1);
		fra.showToast("");
	}

	@Override
	public void onTaskResult(Object obj) {
		onCategorySaved((String) obj);
	}
}
