package com.rentalor.http.task.listener;

/**
 * Listener with parse/process/result steps; every step is optional. The body is handed on as a
 * String unless parseResponse turns it into something else.
 */
public abstract class HttpTaskListener<T> extends HttpTaskStringListener<T> {

	public void onTaskStart() {
	}

	public void onTaskProgress(int progress) {
	}

	public void onTaskAbort() {
	}

	@SuppressWarnings("unchecked")
	public T parseResponse(String response) {
		return (T) response;
	}

	public Object onTaskResponse(Object response) {
		return response;
	}

	/** Runs on the worker thread after parseResponse. */
	public T processResult(T result) {
		return result;
	}

	public void onTaskResult(T result) {
	}

	@Override
	public void onTaskPre() {
		onTaskStart();
	}

	@Override
	public T onTaskResponse(String result) {
		return processResult(parseResponse(result));
	}

	@Override
	public void onTaskSuccess(T result) {
		onTaskResult(result);
	}

	@Override
	public void onTaskAborted() {
		onTaskAbort();
	}
}
