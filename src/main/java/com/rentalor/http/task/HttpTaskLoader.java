package com.rentalor.http.task;

import com.rentalor.http.params.HttpTaskParams;

import java.io.IOException;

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

	/** Runs one request of the job on the calling thread and returns the body; a closed job sends none. */
	public String load(HttpTaskParams params) throws IOException {
		if (closed) {
			throw new IOException("closed");
		}
		HttpTask task = new HttpTask(params);
		task.timeoutMillis = timeoutMillis;
		return task.request(params);
	}
}
