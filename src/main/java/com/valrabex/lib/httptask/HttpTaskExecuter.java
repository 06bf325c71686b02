package com.valrabex.lib.httptask;

import com.rentalor.http.manager.HttpRequestManager;
import com.rentalor.http.params.HttpTaskParams;

/** The task runner of the lib screens, under the names they call. */
public class HttpTaskExecuter extends HttpRequestManager {

	public <T> boolean executeHttpTask(int taskId, HttpTaskParams params, boolean cacheOnly, BanTangJsonListener<T> listener) {
		return execute(taskId, params, cacheOnly, listener);
	}

	public boolean isHttpTaskRunning(int taskId) {
		return isRunning(taskId);
	}

	public void abortHttpTask(int taskId) {
		cancel(taskId);
	}

	public void abortAllHttpTask() {
		cancelAll();
	}
}
