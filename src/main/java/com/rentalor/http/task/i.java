package com.rentalor.http.task;

import com.rentalor.http.params.HttpTaskParams;

/** Other name of HttpTask used by app code. */
public class i extends HttpTask {

	public i(HttpTaskParams params) {
		super(params);
	}
}
