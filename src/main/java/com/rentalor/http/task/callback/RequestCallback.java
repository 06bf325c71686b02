package com.rentalor.http.task.callback;

import com.rentalor.http.task.listener.HttpTaskStringListener;

/** Callback type of HttpRequestManager.execute. */
public abstract class RequestCallback<T> extends HttpTaskStringListener<T> {
}
