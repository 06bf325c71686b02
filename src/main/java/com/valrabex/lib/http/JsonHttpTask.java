package com.valrabex.lib.http;

import com.rentalor.http.params.HttpTaskParams;

/** App name of httptask.HttpFrameParams: a request and the model class of its data. */
public class JsonHttpTask extends HttpFrameParams {

	public JsonHttpTask(HttpTaskParams params, Class<?> clazz) {
		super(params, clazz);
	}
}
