/*
 * Relays the three stages of a load-more request to PersonalPublishFra and skips each one once the
 * fragment is finishing, so a closed screen's views are not touched.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.lib.http.HttpCallback;

/**
 * Load-more callback of PersonalPublishFra: each later page of posts is added in rows of three.
 */
final class PublishPostCallback extends HttpCallback<PublishPost> {

	final PersonalPublishFra fra;

	public PublishPostCallback(PersonalPublishFra fra, Class<?> clazz) {
		super(clazz);
		this.fra = fra;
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
			// Besides the general error handling, the list's load-more footer is stopped in its
			// failed state.
			fra.getListView().stopLoadMoreFailed();
		}
	}

	@Override
	public void onTaskResult(PublishPost publishPost) {
		if (!fra.isFinishing())
			fra.onPostsLoaded(publishPost);
	}
}
