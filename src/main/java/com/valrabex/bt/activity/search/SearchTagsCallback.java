package com.valrabex.bt.activity.search;

import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.List;

/**
 * Hot tags from the server go to the tag page; a failure leaves the group empty.
 */
class SearchTagsCallback extends BanTangJsonListener<List<String>> {
	private final SearchMainTagFra fragment;

	SearchTagsCallback(SearchMainTagFra fragment, Class<?> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onTaskResult(List<String> response) {
		if (!fragment.isActivityFinishing()) {
			fragment.showHotTags(response);
		}
	}

	@Override
	public void onTaskFailed(int code, String msg) {
	}
}
