package com.rentalor.http.manager;

/** Host of an HttpRequestManager; no request starts once it is finishing. */
public interface HttpHandler {
	boolean isFinishing();
}
