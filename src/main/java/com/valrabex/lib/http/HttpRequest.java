package com.valrabex.lib.http;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class HttpRequest extends HttpFrameParams {

	public HttpRequest(com.rentalor.http.params.HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public HttpRequest(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
