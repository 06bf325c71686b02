package com.valrabex.BanTang.activity.product;

import android.view.View;

import com.valrabex.BanTang.R;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.manager.LauncherConfigManager;

/**
 * Runs once the keyboard of ProductGetInfoActivity is hidden: opens the search page of the tapped
 * store (the default store for the search button) for the keyword, for a result under request
 * code 1, the one ProductGetInfoActivity checks.
 */
class SearchClickListener implements Runnable {

	private final ProductGetInfoActivity activity;
	private final View view;
	private final String key;

	SearchClickListener(ProductGetInfoActivity activity, View view, String key) {
		this.activity = activity;
		this.view = view;
		this.key = key;
	}

	@Override
	public void run() {
		LauncherConfigManager config = LauncherConfigManager.getInstance(activity);
		int id = view.getId();
		if (id == R.id.tvSearch) {
			BrowserActivity.startActivityForResult(activity, config.getDefaultSearchUrl(key), config.getDefaultSearchTitle(), 1);
		} else if (id == R.id.tvTaobao) {
			BrowserActivity.startActivityForResult(activity, config.getTaobaoSearchUrl(key), "淘宝", 1);
		} else if (id == R.id.tvTmall) {
			BrowserActivity.startActivityForResult(activity, config.getTmallSearchUrl(key), "天猫", 1);
		} else if (id == R.id.tvJingdong) {
			BrowserActivity.startActivityForResult(activity, config.getJingdongSearchUrl(key), "京东", 1);
		}
	}
}
