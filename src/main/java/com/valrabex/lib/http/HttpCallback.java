package com.valrabex.lib.http;

/** App name of HttpTaskCallback. */
public abstract class HttpCallback<T> extends HttpTaskListener<T> {

	public HttpCallback(Class<?> clazz) {
		super(clazz);
	}
}
