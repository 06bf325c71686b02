package com.valrabex.lib.http;

import com.rentalor.http.task.HttpTask;

/** A failed task's code, told apart as network error or not. */
public class HttpExceptionWrapper {

	private final int code;
	private final String msg;

	public HttpExceptionWrapper(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isNetworkError() {
		return code == HttpTask.ERROR_NETWORK || code >= 400;
	}
}
