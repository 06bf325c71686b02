/*
 * Handles the skip button on the interest-category screen: it reports the click to the analytics
 * agent, logs a skip stat event and closes the activity without saving.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CategorySkipClickListener implements View.OnClickListener {

	final PersonalInterestCategoryAct activity;

	CategorySkipClickListener(PersonalInterestCategoryAct activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		activity.onStatEvent("CLICK_INTEREST_COLLECT_SKIP");
		activity.finish();
	}
}
