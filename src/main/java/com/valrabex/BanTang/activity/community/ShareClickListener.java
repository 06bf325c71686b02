package com.valrabex.BanTang.activity.community;

import android.view.View;

/**
 * The share icon of the ranking: opens its share dialog.
 */
class ShareClickListener implements View.OnClickListener {

	private final TopicRankListActivity activity;

	ShareClickListener(TopicRankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showShareDialog();
	}
}
