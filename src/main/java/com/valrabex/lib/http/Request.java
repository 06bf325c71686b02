package com.valrabex.lib.http;

import com.rentalor.http.params.HttpTaskParams;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class Request extends HttpFrameParams {

	public Request(HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public Request(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
