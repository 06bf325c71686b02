/*
 * Lets app code extend HttpCallback under another name, passing the result class straight through.
 */
package com.valrabex.lib.callback;

import com.valrabex.lib.http.HttpCallback;

/** App name of HttpCallback. */
public abstract class HttpTaskCallback<T> extends HttpCallback<T> {

	public HttpTaskCallback(Class<?> clazz) {
		super(clazz);
	}
}
