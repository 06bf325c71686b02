package com.rentalor.http.task.listener;

/**
 * Listener of an HttpTask. onTaskPre, onTaskSuccess, onTaskFailed and onTaskAborted run on the
 * main thread; onTaskResponse and onTaskSaveCache run on the worker thread.
 */
public abstract class HttpTaskStringListener<T> {

	public void onTaskPre() {
	}

	/** Parses the body. */
	public abstract T onTaskResponse(String result);

	/** True to write the raw body to the cache under the request's cache key. */
	public boolean onTaskSaveCache(T result) {
		return false;
	}

	public abstract void onTaskSuccess(T result);

	/** A transport failure: the HTTP status, or HttpTask.ERROR_* . */
	public void onTaskFailed(int errorCode) {
	}

	public void onTaskAborted() {
	}
}
