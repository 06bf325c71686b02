package com.valrabex.lib.http;

/** App name of HttpTaskResult; httptask.BanTangResponse implements it. */
public interface TaskResponse<T> extends HttpTaskResult<T> {
}
