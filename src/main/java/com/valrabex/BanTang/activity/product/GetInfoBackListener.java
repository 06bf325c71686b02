package com.valrabex.BanTang.activity.product;

import android.view.View;

/**
 * The back icon of ProductGetInfoActivity: the screen closes once the keyboard is hidden.
 */
class GetInfoBackListener implements View.OnClickListener {

	private final ProductGetInfoActivity activity;

	GetInfoBackListener(ProductGetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressHelper.hideSoftInput(activity.searchEdit, new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
