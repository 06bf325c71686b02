/*
 * Tests AsyncImageView against a local HttpServer. /pic.png serves a 6x4 PNG built in memory and
 * counts its requests; /slow.png blocks on the release latch, then answers 404 with no body.
 * Before each test the server starts on a free port and the image cache is emptied, so request
 * counts and cache hits start from nothing. After each test release is opened, so blocked handlers
 * return before the server stops.
 */
package com.rentalor.asyncimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** Remote images arrive off the main thread and are cached; resource uris and colours show at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncImageViewTest {

	private HttpServer server;
	private String baseUrl;
	private final AtomicInteger requests = new AtomicInteger();
	/**
	 * Stays closed so every /slow.png handler blocks; it is opened by the second test or by
	 * stopServer, and once open, later slow requests no longer wait.
	 */
	private final CountDownLatch release = new CountDownLatch(1);

	@Before
	public void startServer() throws Exception {
		BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		final byte[] body = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool gives each exchange its own thread, so handlers blocked on release do not
		// stall /pic.png.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/slow.png", exchange -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.createContext("/pic.png", exchange -> {
			requests.incrementAndGet();
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		// Without this, an image cached by an earlier test would be served from memory and the
		// request count of 1 below would not hold.
		AsyncImageView.clearCache();
	}

	@After
	public void stopServer() {
		release.countDown();
		server.stop(0);
	}

	/**
	 * Polls up to 250 times with 20 ms between (about 5 seconds), idling the main looper each time
	 * so results posted there get applied; it returns whatever drawable is set, and the caller
	 * asserts on it.
	 */
	private static Drawable awaitBitmap(AsyncImageView view) throws InterruptedException {
		for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view.getDrawable();
	}

	@Test
	public void showsHttpImageAndCachesIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String url = baseUrl + "/pic.png";
		AsyncImageView view = new AsyncImageView(app);
		view.setFadeIn(false);
		view.loadImage(url, 0xff112233);
		// Until the download is done the placeholder colour shows.
		assertEquals(0xff112233, ((ColorDrawable) view.getDrawable()).getColor());

		Drawable shown = awaitBitmap(view);
		assertTrue("image not shown: " + shown, shown instanceof BitmapDrawable);
		// Width 6 is that of the BufferedImage served, so the bitmap is the downloaded one.
		assertEquals(6, ((BitmapDrawable) shown).getBitmap().getWidth());
		assertTrue(AsyncImageView.isRemoteImageExists(url));

		// A second view of the same size gets it from memory, at once and without a request.
		AsyncImageView again = new AsyncImageView(app);
		again.loadImage(url);
		assertTrue(again.getDrawable() instanceof BitmapDrawable);
		// Still 1 after the second view, so the second view was served from memory with no new
		// request.
		assertEquals(1, requests.get());
	}

	@Test
	public void loadDroppedByATabSwitchComesBackWhenTheViewIsDrawn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Three slow pictures hold the loader's three workers, so the fourth waits in the queue.
		for (int i = 0; i < 3; i++) {
			new AsyncImageView(app).loadImage(baseUrl + "/slow.png?" + i);
		}
		// Gives the three slow requests time to reach the server and take their workers before the
		// fourth load is queued.
		Thread.sleep(200);
		AsyncImageView view = new AsyncImageView(app);
		view.setFadeIn(false);
		view.loadImage(baseUrl + "/pic.png");
		// Drops the queued /pic.png load; the view must then reload when drawn.
		AsyncImageView.cancelPendingLoads();
		// Frees the workers so the reload issued by draw can run.
		release.countDown();
		shadowOf(Looper.getMainLooper()).idle();
		view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		assertTrue(awaitBitmap(view) instanceof BitmapDrawable);
	}

	@Test
	public void showsResourceUriAndColourPlaceholder() {
		Application app = RuntimeEnvironment.getApplication();
		AsyncImageView view = new AsyncImageView(app);
		// A resource uri is shown without a download, which the request count of 0 confirms.
		view.loadImage("resource://" + android.R.drawable.btn_star);
		assertNotNull(view.getDrawable());
		assertEquals(0, requests.get());

		// A null url with a colour leaves that colour as a ColorDrawable.
		view.loadImage(null, 0xff445566);
		assertEquals(0xff445566, ((ColorDrawable) view.getDrawable()).getColor());
	}
}
