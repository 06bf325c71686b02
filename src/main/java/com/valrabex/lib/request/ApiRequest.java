package com.valrabex.lib.request;

import com.rentalor.http.params.HttpTaskParams;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class ApiRequest extends com.valrabex.lib.httptask.HttpFrameParams {

	public ApiRequest(HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public ApiRequest(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
