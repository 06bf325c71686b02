package com.rentalor.http.task;

/**
 * Settings shared by the requests of one background job: their timeout, and whether the job was
 * closed.
 */
public class HttpTaskLoader {

	private final int timeoutMillis;
	private volatile boolean closed;

	private HttpTaskLoader(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public static HttpTaskLoader create(int timeoutMillis) {
		return new HttpTaskLoader(timeoutMillis);
	}

	public int getTimeoutMillis() {
		return timeoutMillis;
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}
}
