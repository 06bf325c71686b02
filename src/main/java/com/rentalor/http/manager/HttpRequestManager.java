package com.rentalor.http.manager;

import android.util.SparseArray;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;

/**
 * Runs a screen's tasks keyed by id. A new task under an id that is still running is refused.
 */
public class HttpRequestManager {

	private final HttpHandler handler;
	private final SparseArray<HttpTask> tasks = new SparseArray<HttpTask>();

	public HttpRequestManager() {
		this(null);
	}

	public HttpRequestManager(HttpHandler handler) {
		this.handler = handler;
	}

	public boolean execute(int id, HttpTaskParams params, boolean cacheOnly, HttpTaskStringListener<?> listener) {
		if ((handler != null && handler.isFinishing()) || params == null || isRunning(id)) {
			return false;
		}
		HttpTask task = new HttpTask(params);
		task.setCacheOnly(cacheOnly);
		task.setListener(listener);
		tasks.put(id, task);
		return task.execute();
	}

	public boolean isRunning(int id) {
		HttpTask task = tasks.get(id);
		return task != null && task.isRunning();
	}

	public void cancel(int id) {
		HttpTask task = tasks.get(id);
		if (task != null) {
			task.abort();
			tasks.remove(id);
		}
	}

	public void cancelAll() {
		for (int i = 0; i < tasks.size(); i++) {
			tasks.valueAt(i).abort();
		}
		tasks.clear();
	}
}
