/*
 * Skip button of the interest-info screen: it reports the click to the analytics agent, sends the
 * skip event through onUmengEvent and closes the activity without saving.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class InterestInfoSkipClickListener implements View.OnClickListener {

	final PersonalInterestInfoAct activity;

	InterestInfoSkipClickListener(PersonalInterestInfoAct activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		activity.onUmengEvent("CLICK_INTEREST_COLLECT_SKIP");
		activity.finish();
	}

}
