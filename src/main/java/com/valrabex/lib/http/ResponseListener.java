package com.valrabex.lib.http;

/** App name of HttpCallback. */
public abstract class ResponseListener<T> extends HttpCallback<T> {

	public ResponseListener(Class<?> clazz) {
		super(clazz);
	}
}
