package com.valrabex.lib.http;

/** App name of HttpCallback. */
public abstract class JsonTaskListener<T> extends HttpCallback<T> {

	public JsonTaskListener(Class<?> clazz) {
		super(clazz);
	}
}
