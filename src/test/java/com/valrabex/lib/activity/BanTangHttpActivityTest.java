/*
 * Checks BanTangHttpActivity's task bookkeeping by id against a local JDK HttpServer whose /slow
 * handler waits 300 ms before replying. While the first task under id 1 runs, a second under the
 * same id is refused. Finishing and pausing the screen removes the task, and the first listener
 * then gets only onTaskAborted, never a result.
 */
package com.valrabex.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentalor.context.ExApplication;
import com.rentalor.http.params.HttpTaskParams;
import com.sun.net.httpserver.HttpServer;
import com.valrabex.lib.httptask.BanTangJsonListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** A screen runs its tasks by id, refuses a second one under a running id, and aborts them when it finishes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class BanTangHttpActivityTest {

	private HttpServer server;
	private String url;

	/**
	 * Public and static so Robolectric can create it.
	 */
	public static class TaskActivity extends BanTangHttpActivity {
	}

	private static class Recorder extends BanTangJsonListener<Object> {
		/**
		 * Callbacks are recorded in arrival order, so the assertions can check both which came and
		 * that nothing else did.
		 */
		final List<String> events = new ArrayList<String>();

		Recorder() {
			super(Object.class);
		}

		@Override
		public void onTaskResult(Object response) {
			events.add("result");
		}

		@Override
		public void onTaskFailed(int code, String msg) {
			events.add("failed " + code);
		}

		@Override
		public void onTaskAborted() {
			events.add("aborted");
		}
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back for the URL below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/slow", exchange -> {
			try {
				// The delay keeps the task running while the refusal and the abort happen.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			byte[] body = "{\"status\":1,\"msg\":\"\",\"data\":\"\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			// The client has usually aborted by the time of this write, so its failure is
			// swallowed.
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			} catch (java.io.IOException ignored) {
				// the client went away
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void aRunningIdIsRefusedAndFinishingAbortsTheTasks() throws Exception {
		ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class).setup();
		TaskActivity activity = controller.get();
		Recorder first = new Recorder();
		Recorder second = new Recorder();

		assertTrue(activity.executeHttpTask(1, HttpTaskParams.newGet(url), first));
		// Refused because id 1 is still running; this second listener must never be called.
		assertFalse(activity.executeHttpTask(1, HttpTaskParams.newGet(url), second));
		assertTrue(activity.isHttpTaskRunning(1));

		activity.finish();
		controller.pause();
		// Checked after pause, so by the time the finishing screen is paused its task is gone.
		assertFalse(activity.isHttpTaskRunning(1));
		// Waits past the 300 ms reply and idles the main looper so any late result would have been
		// delivered before the checks.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[aborted]", first.events.toString());
		assertEquals("[]", second.events.toString());
	}
}
