package com.valrabex.lib.http;

/** App name of HttpCallback. */
public abstract class JsonCallback<T> extends HttpCallback<T> {

	public JsonCallback(Class<?> clazz) {
		super(clazz);
	}
}
