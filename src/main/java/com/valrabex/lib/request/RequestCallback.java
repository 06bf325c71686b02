/*
 * Sits ahead of HttpCallback's success pipeline: onTaskSuccess builds a PageInfo, dispatchPageInfo
 * casts it, and onPageInfo receives it.
 */
package com.valrabex.lib.request;

import com.valrabex.lib.http.HttpCallback;
import com.valrabex.lib.httptask.BanTangResponse;

/** HttpCallback that reports when each answered page was requested, before its result. */
public abstract class RequestCallback<T> extends HttpCallback<T> {

	public RequestCallback(Class<?> clazz) {
		super(clazz);
	}

	@Override
	public void onTaskSuccess(BanTangResponse<T> response) {
		// Failed answers skip page info but still go on to the usual pipeline.
		if (response.isSuccess()) {
			dispatchPageInfo(new PageInfo(response.getRequestTimeMillis()));
		}
		super.onTaskSuccess(response);
	}

	public void dispatchPageInfo(Object pageInfo) {
		onPageInfo((PageInfo) pageInfo);
	}

	public void onPageInfo(PageInfo pageInfo) {
	}
}
