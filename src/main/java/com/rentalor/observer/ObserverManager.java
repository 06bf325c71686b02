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
	private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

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

	/** Listeners hear of it from the main looper, after the caller's own work (its request) is done. */
	public void request(boolean success, final String type, final S state) {
		final List<L> current = new ArrayList<L>(listeners);
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifyListeners(current, type, state);
			}
		});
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
