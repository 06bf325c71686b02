package com.valrabex.lib.http;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class HttpTaskParams extends HttpFrameParams {

	public HttpTaskParams(com.rentalor.http.params.HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public HttpTaskParams(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
