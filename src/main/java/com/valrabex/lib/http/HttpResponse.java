package com.valrabex.lib.http;

/** A response with the time it was received; httptask.BanTangResponse implements it. */
public interface HttpResponse<T> extends HttpTaskResult<T> {

	/** Milliseconds; the envelope carries no clock, so this is the local time of the response. */
	long getServerTime();
}
