package com.valrabex.lib.http;

/** HttpCallback whose result and failure arrive as onResponseOKUIAfterDataBinded and onResponseFailed. */
public abstract class HttpResponseCallback<T> extends HttpCallback<T> {

	public HttpResponseCallback(Class<?> clazz) {
		super(clazz);
	}

	@Override
	public void onSuccess(T result) {
		onResponseOKUIAfterDataBinded(result);
	}

	public void onResponseOKUIAfterDataBinded(T result) {
	}

	@Override
	public void onFailure(int code, String msg) {
		onResponseFailed(code, msg);
	}

	public void onResponseFailed(int code, String msg) {
	}

	/** True when the given running task makes this one redundant. */
	public boolean isOverlap(onFrameHttpResponse running) {
		return running != null && running.isRunning();
	}
}
