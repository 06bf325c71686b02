package com.valrabex.lib.http;

/** A parsed response as app code sees it; httptask.BanTangResponse implements it. */
public interface HttpTaskResult<T> {

	T getData();

	boolean isSuccess();

	long getRequestTimeMillis();
}
