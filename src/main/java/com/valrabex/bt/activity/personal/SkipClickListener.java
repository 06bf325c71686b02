/*
 * Records the skip event on InterestCategoryAct and then finishes it, so the event is logged
 * before the screen closes.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

/** The older category screen's skip label. */
class SkipClickListener implements View.OnClickListener {

	final InterestCategoryAct activity;

	SkipClickListener(InterestCategoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onStatEvent("CLICK_INTEREST_COLLECT_SKIP");
		activity.finish();
	}
}
