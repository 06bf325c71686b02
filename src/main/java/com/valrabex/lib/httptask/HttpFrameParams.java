/*
 * Bundles the request parameters with the class the response is decoded into. Each value is also
 * stored under a second field name, and because all four fields are public, reassigning one of
 * them later does not update its twin. The URL constructor builds POST parameters.
 */
package com.valrabex.lib.httptask;

import com.rentalor.http.params.HttpTaskParams;

public class HttpFrameParams{
	
	public HttpTaskParams params;
	public Class<?> clazz;
	/** The names app code reads: the same request and class. */
	public HttpTaskParams httpParams;
	public Class<?> modelClass;
	
	public HttpFrameParams(HttpTaskParams params, Class<?> clazz) {
		this.params = params;
		this.clazz = clazz;
		httpParams = params;
		modelClass = clazz;
	}

	public HttpFrameParams(String url, Class<?> clazz) {
		this(HttpTaskParams.newPost(url), clazz);
	}
}
