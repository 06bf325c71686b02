package com.valrabex.lib.http;

/** App name of HttpCallback. */
public abstract class ApiCallback<T> extends HttpCallback<T> {

	public ApiCallback(Class<?> clazz) {
		super(clazz);
	}
}
