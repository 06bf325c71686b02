package com.valrabex.lib.http;

/**
 * HttpCallback that first offers a failure to onMatchCache, as an HttpExceptionWrapper, so the
 * caller can tell a network error from a server answer.
 */
public abstract class JsonHttpCallback<T> extends HttpCallback<T> {

	public JsonHttpCallback(Class<?> clazz) {
		super(clazz);
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		onMatchCache(new HttpExceptionWrapper(code, msg));
		super.onTaskFailed(code, msg);
	}

	public boolean onMatchCache(Object failure) {
		return onMatchException((HttpExceptionWrapper) failure);
	}

	public boolean onMatchException(HttpExceptionWrapper failure) {
		return failure.isNetworkError();
	}
}
