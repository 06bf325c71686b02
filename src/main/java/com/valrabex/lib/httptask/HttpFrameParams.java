package com.valrabex.lib.httptask;

import com.rentalor.http.params.HttpTaskParams;

/**
 * Plain holder. Both fields are public and are not checked for null.
 */
public class HttpFrameParams{
	
	public HttpTaskParams params;
	public Class<?> clazz;
	
	public HttpFrameParams(HttpTaskParams params, Class<?> clazz) {
		this.params = params;
		this.clazz = clazz;
	}
}
