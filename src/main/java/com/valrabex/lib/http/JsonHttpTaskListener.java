package com.valrabex.lib.http;

/** App name of HttpCallback. */
public abstract class JsonHttpTaskListener<T> extends HttpCallback<T> {

	public JsonHttpTaskListener(Class<?> clazz) {
		super(clazz);
	}
}
