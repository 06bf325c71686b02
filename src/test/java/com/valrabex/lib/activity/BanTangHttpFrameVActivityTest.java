/*
 * Builds a minimal PageActivity on BanTangHttpFrameVActivity and loads it from a local JDK
 * HttpServer: /page answers a status-1 envelope titled "Hello", /broken a bare 500. open() builds
 * the screen with the path as an extra and polls while the frame task runs. On success the title
 * is shown, the content view is visible and the tip view has no drawable; on failure the content
 * is gone and the tip shows a drawable.
 */
package com.valrabex.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rentalor.context.ExApplication;
import com.rentalor.http.params.HttpTaskParams;
import com.sun.net.httpserver.HttpServer;
import com.valrabex.lib.httptask.HttpFrameParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** A frame screen loads its page from a server and shows it, or shows its failed state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class BanTangHttpFrameVActivityTest {

	private HttpServer server;
	/**
	 * Static because the screen, built by Robolectric, has no other way to reach the test's
	 * server; set in the setup method before any screen opens.
	 */
	private static String baseUrl;

	public static class Page {
		public String title;
	}

	public static class PageActivity extends BanTangHttpFrameVActivity<Page> {
		TextView text;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			text = new TextView(this);
			setContentView(text);
			// The load starts inside onCreate, so setup() already leaves a request in flight.
			executeFrameRefresh();
		}

		@Override
		protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
			// The path extra picks the server context, and the envelope's data is parsed into
			// Page.
			return new HttpFrameParams(HttpTaskParams.newGet(baseUrl + getIntent().getStringExtra("path")), Page.class);
		}

		@Override
		protected boolean invalidateContent(Page page) {
			text.setText(page.title);
			return true;
		}
	}

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/page", exchange -> {
			byte[] body = "{\"status\":1,\"msg\":\"\",\"data\":{\"title\":\"Hello\"}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.createContext("/broken", exchange -> {
			// A length of -1 sends no body, so the client sees only the error status.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private PageActivity open(String path) throws InterruptedException {
		android.content.Intent intent = new android.content.Intent().putExtra("path", path);
		PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
		// Polls at most 500 times with 10 ms sleeps (about 5 s), idling the main looper so the
		// result is delivered; stops as soon as no frame task runs.
		for (int i = 0; i < 500 && activity.isFrameHttpTaskRunning(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void showsThePageFromTheServer() throws Exception {
		PageActivity activity = open("/page");
		assertEquals("Hello", activity.text.getText().toString());
		assertEquals(View.VISIBLE, activity.getContentView().getVisibility());
		assertNull(activity.getTipView().getDrawable());
	}

	@Test
	public void showsTheFailedStateOnAnErrorStatus() throws Exception {
		PageActivity activity = open("/broken");
		// invalidateContent never ran for the failed load, so the text is still empty.
		assertEquals("", activity.text.getText().toString());
		assertEquals(View.GONE, activity.getContentView().getVisibility());
		assertNotNull(activity.getTipView().getDrawable());
		assertEquals(View.VISIBLE, activity.getTipView().getVisibility());
	}
}
