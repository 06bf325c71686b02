package com.valrabex.lib.http;

/** App name of HttpCallback. */
public abstract class Callback<T> extends HttpCallback<T> {

	public Callback(Class<?> clazz) {
		super(clazz);
	}
}
