package com.valrabex.lib.http;

/** App name of HttpTaskCallback. */
public abstract class HttpCallback<T> extends HttpTaskListener<T> {

	public HttpCallback(Class<?> clazz) {
		super(clazz);
	}

	/** The delivered answer also goes by onTaskResponse(TaskResponse), a name callbacks override. */
	@Override
	@SuppressWarnings("unchecked")
	public void onHttpResult(Object response) {
		onTaskResponse((TaskResponse<T>) response);
	}

	public void onTaskResponse(TaskResponse<T> response) {
		super.onHttpResult(response);
	}
}
