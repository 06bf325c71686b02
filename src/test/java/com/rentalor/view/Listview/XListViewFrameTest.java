/*
 * Runs a paged list screen against a local /items endpoint holding TOTAL 7 items in pages of PAGE
 * 3. It checks that the screen loads every page, turns off load-more after the last one, and
 * leaves the footer in its normal state. The server reads page and size from the query and answers
 * JSON with status 1 and the items from page*size up to min(TOTAL, (page+1)*size). baseUrl is
 * static so the activity, which Robolectric creates, can read it.
 */
package com.rentalor.view.Listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.context.ExApplication;
import com.rentalor.http.params.HttpTaskParams;
import com.sun.net.httpserver.HttpServer;
import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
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
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** A paged list screen loads page after page as the list end shows, and stops after the last page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class XListViewFrameTest {

	private static final int TOTAL = 7;
	private static final int PAGE = 3;
	private static String baseUrl;
	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();

	public static class Item {
		public String name;
	}

	static class ItemAdapter extends ExAdapter<Item> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
			tv.setText(getItem(position).name);
			return tv;
		}
	}

	public static class ListActivity extends BanTangHttpFrameXlvActivity<List<Item>> {
		final ItemAdapter adapter = new ItemAdapter();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The page limit is set before the list and the first refresh, so the first request
			// already asks for 3 items.
			setPageLimit(PAGE);
			setContentListView();
			getListView().setAdapter(adapter);
			executeFrameRefresh();
		}

		@Override
		protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
			// Each request asks for the current page index with the page limit.
			return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
		}

		@Override
		protected HttpFrameParams getXListViewHttpParams(int pageIndex, int pageLimit) {
			return new HttpFrameParams(HttpTaskParams.newGet(baseUrl + "/items?page=" + pageIndex + "&size=" + pageLimit), Item.class);
		}

		XListView list() {
			return getListView();
		}

		@Override
		public void hasMoreDate() {
		}

		@Override
		public void noMoreDate() {
		}
	}

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/items", exchange -> {
			requests.incrementAndGet();
			String q = exchange.getRequestURI().getQuery();
			// Each regex keeps only the digits after its key, so "page=1&size=3" gives page 1 and
			// size 3.
			int page = Integer.parseInt(q.replaceAll(".*page=(\\d+).*", "$1"));
			int size = Integer.parseInt(q.replaceAll(".*size=(\\d+).*", "$1"));
			StringBuilder data = new StringBuilder("[");
			// Worked example: pages 0, 1 and 2 hold items 0-2, 3-5 and 6 alone, so the last page
			// is short and three requests cover all 7.
			for (int i = page * size; i < Math.min(TOTAL, (page + 1) * size); i++) {
				// A comma goes before every item but the first, since data holds only "[" until
				// then.
				data.append(data.length() > 1 ? "," : "").append("{\"name\":\"item").append(i).append("\"}");
			}
			byte[] body = ("{\"status\":1,\"msg\":\"\",\"data\":" + data + "]}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void loadsEveryPageThenStops() throws Exception {
		ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
		// Waits up to 300 rounds for all 7 items to arrive, letting the looper run posted work and
		// timers.
		for (int i = 0; i < 300 && activity.adapter.getCount() < TOTAL; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Further rounds give the screen time to send any extra request, which the request count
		// of 3 below would then reveal.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		XListView list = activity.list();
		assertEquals(TOTAL, activity.adapter.getCount());
		assertEquals("item6", activity.adapter.getItem(TOTAL - 1).name);
		assertFalse(list.isLoadMoreEnabled());
		assertEquals(3, requests.get());
		assertEquals(XListViewFooter.STATE_NORMAL, list.getFooterView().getState());
	}
}
