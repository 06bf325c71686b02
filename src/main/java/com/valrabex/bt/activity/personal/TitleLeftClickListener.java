package com.valrabex.bt.activity.personal;

import android.view.View;

/** The older interests screen's skip label (outside edit mode). */
class TitleLeftClickListener implements View.OnClickListener {

	final InterestInfoAct activity;

	TitleLeftClickListener(InterestInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onUmengEvent("CLICK_INTEREST_COLLECT_SKIP");
		activity.finish();
	}
}
