package com.rentalor.http.task;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;

/** Other name of HttpTask used by app code. */
public class i extends HttpTask {

	public i(HttpTaskParams params) {
		super(params);
	}

	public void a(HttpTaskStringListener<?> listener) {
		setListener(listener);
	}

	public void g() {
		execute();
	}
}
