package com.valrabex.lib.request;

/** When a page was requested. */
public class PageInfo {

	private final long requestTime;

	public PageInfo(long requestTime) {
		this.requestTime = requestTime;
	}

	public long getRequestTime() {
		return requestTime;
	}
}
