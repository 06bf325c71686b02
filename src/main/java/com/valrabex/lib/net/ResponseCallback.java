/*
 * Gives HttpCallback another name, passing the model class straight through.
 */
package com.valrabex.lib.net;

import com.valrabex.lib.http.HttpCallback;

/** App name of HttpCallback. */
public abstract class ResponseCallback<T> extends HttpCallback<T> {

	public ResponseCallback(Class<?> clazz) {
		super(clazz);
	}
}
