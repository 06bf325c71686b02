package com.valrabex.lib.http;

/** App name of HttpCallback. */
public abstract class JsonHttpListener<T> extends HttpCallback<T> {

	public JsonHttpListener(Class<?> clazz) {
		super(clazz);
	}
}
