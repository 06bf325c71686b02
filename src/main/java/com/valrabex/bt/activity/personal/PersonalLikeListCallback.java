/*
 * Paging listener for the likes list. Every step is skipped once the fragment is finishing.
 * Otherwise the request start, an error or the loaded topics go to the fragment. The list's
 * load-more footer then stops, either as failed or as done.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.topic.Topic;

import java.util.List;

final class PersonalLikeListCallback extends com.valrabex.lib.http.HttpTaskListener {

	final PersonalLikeFra fra;

	public PersonalLikeListCallback(PersonalLikeFra fra2, Class class1) {
		super(class1);
		this.fra = fra2;
	}

	@Override
	public void onTaskPre() {
		if (!fra.isFinishing())
			fra.notifyRequestStart();
	}

	@Override
	public void onTaskFailed(int what, String msg) {
		if (!fra.isFinishing()) {
			fra.onRequestError(what, msg);
			fra.getListView().stopLoadMoreFailed();
		}
	}

	public void onTopicsLoaded(List<Topic> list) {
		if (!fra.isFinishing()) {
			// The topics are appended to what the list holds rather than replacing it, which fits
			// loading a further page.
			fra.appendTopics(list);
			fra.getListView().stopLoadMore();
		}
	}

	@Override
	public void onTaskResult(Object obj) {
		onTopicsLoaded((List) obj);
	}
}
