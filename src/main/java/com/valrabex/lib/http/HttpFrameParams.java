package com.valrabex.lib.http;

import com.rentalor.http.params.HttpTaskParams;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class HttpFrameParams extends com.valrabex.lib.httptask.HttpFrameParams {

	public HttpFrameParams(HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public HttpFrameParams(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
