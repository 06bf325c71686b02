package com.valrabex.lib.http;

import com.rentalor.http.params.HttpTaskParams;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class HttpParams extends HttpFrameParams {

	public HttpParams(HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public HttpParams(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
