/*
 * Tests HttpTask against a local HttpServer. /echo stores the method, raw query and body in
 * lastRequest and answers "body of " plus the query; /slow signals slowStarted, waits up to 5
 * seconds for slowReleased, answers, and counts down slowDone in every case. Recorder keeps the
 * success body or the failure code, and its save flag decides whether a body goes to the cache.
 * run builds a task, executes it and polls until it stops running, so each test reads its result
 * only afterwards.
 */
package com.rentalor.http.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentalor.context.ExApplication;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Requests carry their method and params; bodies are cached under the cache key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class HttpTaskTest {

	private HttpServer server;
	private String baseUrl;
	/**
	 * Written on a server thread and read on the test thread.
	 */
	private volatile String lastRequest;
	private final CountDownLatch slowStarted = new CountDownLatch(1);
	private final CountDownLatch slowReleased = new CountDownLatch(1);
	private final CountDownLatch slowDone = new CountDownLatch(1);

	private static class Recorder extends HttpTaskStringListener<String> {
		final boolean save;
		String body;
		Integer failed;

		Recorder(boolean save) {
			this.save = save;
		}

		@Override
		public String onTaskResponse(String result) {
			return result;
		}

		@Override
		public boolean onTaskSaveCache(String result) {
			return save;
		}

		@Override
		public void onTaskSuccess(String result) {
			body = result;
		}

		@Override
		public void onTaskFailed(int errorCode) {
			failed = errorCode;
		}
	}

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			try (InputStream is = exchange.getRequestBody()) {
				is.transferTo(in);
			}
			// Example: a GET with id=7 and an empty body gives "GET id=7 ", with a trailing space;
			// a POST to a URL with no query records "null" for it.
			lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + in.toString("UTF-8");
			byte[] body = ("body of " + exchange.getRequestURI().getRawQuery()).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.createContext("/slow", exchange -> {
			slowStarted.countDown();
			try {
				// The wait is bounded so the handler thread ends even if the release never comes.
				slowReleased.await(5, TimeUnit.SECONDS);
				byte[] body = "slow body".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} catch (Exception ignored) {
				// the client went away
			} finally {
				slowDone.countDown();
			}
		});
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Recorder run(HttpTaskParams params, boolean cacheOnly, boolean save) throws InterruptedException {
		Recorder recorder = new Recorder(save);
		HttpTask task = new HttpTask(params);
		task.setCacheOnly(cacheOnly);
		task.setListener(recorder);
		task.execute();
		// Up to 500 rounds of 10 ms; each round idles the main looper so listener callbacks posted
		// there run before the recorder is read.
		for (int i = 0; i < 500 && task.isRunning(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return recorder;
	}

	private HttpTaskParams get(String id) {
		HttpTaskParams params = HttpTaskParams.newGet(baseUrl + "/echo");
		params.addParam("id", id);
		return params;
	}

	@Test
	public void postSendsAFormAndGetAQuery() throws Exception {
		HttpTaskParams post = HttpTaskParams.newPost(baseUrl + "/echo");
		post.addParam("name", "a b");
		run(post, false, false);
		// POST params travel in the form body, encoded so the space becomes "+".
		assertEquals("POST null name=a+b", lastRequest);
		run(get("7"), false, false);
		assertEquals("GET id=7 ", lastRequest);
	}

	@Test
	public void aTaskAbortedAndRunAgainHearsOnlyItsNewRun() throws Exception {
		Recorder recorder = new Recorder(false);
		HttpTask task = new HttpTask(HttpTaskParams.newGet(baseUrl + "/slow"));
		task.setListener(recorder);
		task.execute();
		assertTrue(slowStarted.await(5, TimeUnit.SECONDS));
		// The same task is aborted mid-request and reused with new params, while the slow response
		// is still pending.
		task.abort();
		task.setHttpTaskParams(get("5"));
		task.execute();
		for (int i = 0; i < 500 && task.isRunning(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The slow response is released only after the new run has ended; the wait on slowDone and
		// the later idle let any late callback from the aborted run land before the asserts.
		slowReleased.countDown();
		assertTrue(slowDone.await(5, TimeUnit.SECONDS));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("body of id=5", recorder.body);
		// failed being null and body being id=5 show that the aborted run delivered nothing to the
		// listener.
		assertNull(recorder.failed);
	}

	@Test
	public void aSavedBodyIsReadBackByACacheOnlyTask() throws Exception {
		assertEquals("body of id=1", run(get("1"), false, true).body);
		lastRequest = null;
		assertEquals("body of id=1", run(get("1"), true, false).body);
		// Still null, so the cache-only task sent no request.
		assertNull(lastRequest);
	}

	@Test
	public void aBodyNotSavedOrUnderAnotherKeyIsACacheMiss() throws Exception {
		run(get("2"), false, false);
		// A body fetched with save false was not cached, so a cache-only run fails with
		// ERROR_CACHE_MISS.
		assertEquals(Integer.valueOf(HttpTask.ERROR_CACHE_MISS), run(get("2"), true, false).failed);
		run(get("3"), false, true);
		HttpTaskParams other = get("3");
		// Same URL and params as the saved body, but a different cache key, and the lookup misses.
		other.setCacheKey("another key");
		assertEquals(Integer.valueOf(HttpTask.ERROR_CACHE_MISS), run(other, true, false).failed);
	}
}
