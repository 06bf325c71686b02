package com.valrabex.lib.http;

import com.valrabex.lib.httptask.BanTangResponse;

/**
 * HttpCallback of the app's frame lists: each parsed response is first shown to
 * onTaskResponse(Object) → onTaskJsonResult (which hands successful data to onTaskDataParsed), and
 * goes on to the result only if checkTaskResponse accepts it.
 */
public abstract class HttpFrameCallback<T> extends HttpCallback<T> {

	public HttpFrameCallback(Class<?> clazz) {
		super(clazz);
	}

	@Override
	public void onTaskSuccess(BanTangResponse<T> response) {
		onTaskResponse((Object) response);
		if (checkTaskResponse(response)) {
			super.onTaskSuccess(response);
		}
	}

	public void onTaskResponse(Object response) {
		onTaskJsonResult((HttpFrameResult<T>) response);
	}

	public void onTaskJsonResult(HttpFrameResult<T> result) {
		if (result.isSuccess() && result.getData() != null) {
			onTaskDataParsed(result.getData());
		}
	}

	public void onTaskDataParsed(Object data) {
	}

	public boolean checkTaskResponse(Object response) {
		return checkTaskJsonResult((HttpFrameResult<T>) response);
	}

	public boolean checkTaskJsonResult(HttpFrameResult<T> result) {
		return true;
	}
}
