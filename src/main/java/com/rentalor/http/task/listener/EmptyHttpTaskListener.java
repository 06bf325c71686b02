package com.rentalor.http.task.listener;

import com.valrabex.lib.http.HttpTaskCallback;

/** A listener for requests whose answer nobody needs. */
public class EmptyHttpTaskListener<T> extends HttpTaskCallback<T> {

	public EmptyHttpTaskListener() {
		super(Object.class);
	}
}
