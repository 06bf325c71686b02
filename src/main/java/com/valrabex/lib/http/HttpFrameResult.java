package com.valrabex.lib.http;

/** App name of HttpTaskResult for frame lists; httptask.BanTangResponse implements it. */
public interface HttpFrameResult<T> extends HttpTaskResult<T> {
}
