package com.valrabex.lib.http;

import com.rentalor.http.params.HttpTaskParams;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class HttpTask extends HttpFrameParams {

	public HttpTask(HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public HttpTask(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
