package com.valrabex.lib.http;

import com.rentalor.http.params.HttpTaskParams;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class BeanRequest extends HttpFrameParams {

	public BeanRequest(HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public BeanRequest(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
