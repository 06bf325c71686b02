package com.valrabex.lib.http;

import com.rentalor.http.params.HttpTaskParams;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class onFrameHttpXlvRequest extends HttpFrameParams {

	public onFrameHttpXlvRequest(HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}

	public onFrameHttpXlvRequest(String url, Class<?> clazz) {
		super(url, clazz);
	}
}
