package com.valrabex.lib.http;

/** App name of the running frame task. */
public class onFrameHttpResponse extends com.rentalor.http.task.HttpTask {
}
