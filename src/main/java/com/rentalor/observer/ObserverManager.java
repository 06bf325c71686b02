package com.rentalor.observer;

import com.rentalor.http.manager.HttpRequestManager;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners of type L told about states S, with requests run by id. request(ok, type, state)
 * tells every listener, whether the request behind it succeeded or not.
 */
public abstract class ObserverManager<L, S> {

	private final List<L> listeners = new ArrayList<L>();
	private final HttpRequestManager requests = new HttpRequestManager();

	public void addListener(L listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(L listener) {
		listeners.remove(listener);
	}

	public void registerListener(L listener) {
		addListener(listener);
	}

	public void unregisterListener(L listener) {
		removeListener(listener);
	}

	public void request(boolean success, String type, S state) {
		notifyListeners(new ArrayList<L>(listeners), type, state);
	}

	protected abstract void notifyListeners(List<L> listeners, String type, S state);

	public boolean startRequest(int id, HttpTaskParams request, HttpTaskStringListener<?> listener) {
		return requests.execute(id, request, false, listener);
	}

	public boolean isRequesting(int id) {
		return requests.isRunning(id);
	}

	public void cancelRequest(int id) {
		requests.cancel(id);
	}

	public void destroy() {
		requests.cancelAll();
		listeners.clear();
	}
}
