package com.valrabex.lib.http;

/** App name of HttpTaskCallback. */
public abstract class HttpTaskListener<T> extends HttpTaskCallback<T> {

	public HttpTaskListener(Class<?> clazz) {
		super(clazz);
	}
}
