/*
 * Drives MainAct's home feed against the API server replacement to check click pingbacks and the
 * links from a topic row to its author's page. Setup resets app state, starts the server and
 * points ApiUrls.baseUrl at it. It also releases the PingbackManager instance, and teardown
 * releases it again, so each test starts without an instance left by another. openFeed polls until
 * feed finds a shown topic list, and the tests then click that list's rows.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.topic.MixedTopicAdapter;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.manager.pingback.PingbackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Pingbacks of the home feed (B3): a tap on a topic of the first tab is queued as a click
 * pingback and sent to the server when the one-minute timer fires.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class HomePageTopicMultiFraTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
        PingbackManager.releaseInstance();
    }

    @After
    public void stopServer() {
        PingbackManager.releaseInstance();
        server.stop();
    }

    /** The home tab's topic feed, once its first page is in. */
    private static ListView openFeed(MainAct act) throws Exception {
        ListView list = null;
        // Polls for up to 600 rounds of a 10 ms sleep plus a main-looper idle, about six seconds;
        // if no feed appears, list stays null and populateItems below fails.
        for (int i = 0; i < 600 && list == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            list = feed(act.getWindow().getDecorView());
        }
        // Robolectric does not lay out list rows by itself; populateItems creates the child views
        // that getChildAt reads later.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void tappedTopicIsReportedByTheTimer() throws Exception {
        MainAct act = Robolectric.buildActivity(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class)).setup().get();
        ListView list = openFeed(act);
        MixedTopicAdapter adapter = (MixedTopicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The child at index getHeaderViewsCount is the first topic row, and it matches item 0 of
        // the wrapped adapter.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        String topicId = adapter.getItem(0).getId();

        JSONArray sent = new JSONArray();
        // Each round advances the main looper by one second of virtual time, so a one-minute timer
        // fires within about 60 rounds; the loop gives up after 1500.
        for (int i = 0; i < 1500 && sent.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (JSONObject log : server.getStore().logs) {
                if ("base/logs/batchPingbackLog".equals(log.getString("kind"))) {
                    // Each batch log holds a JSON array of pingbacks in data; the loop keeps
                    // collecting until any entry arrives.
                    sent.addAll(JSON.parseArray(log.getString("data")));
                }
            }
        }
        // Exactly one entry is expected, the single tap, with nothing else in the batch.
        assertEquals(1, sent.size());
        assertEquals(topicId, sent.getJSONObject(0).getString("id"));
        assertEquals(com.valrabex.bt.manager.pingback.Pingback.PINGBACK_TYPE_CLICK, sent.getJSONObject(0).getIntValue("pingback_type"));
    }

    @Test
    public void authorOfATopicRowOpensTheAuthorsPage() throws Exception {
        MainAct act = Robolectric.buildActivity(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class)).setup().get();
        ListView list = openFeed(act);
        MixedTopicAdapter adapter = (MixedTopicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Clicks the author view inside the first topic row, which must start PersonalAct with
        // that topic's userId.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(ViewIds.tvAuthor).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalAct.class.getName(), next.getComponent().getClassName());
        assertEquals(adapter.getItem(0).getUserId(), next.getStringExtra("userId"));

        // A scene tab shows compact rows: their avatar and author name lead to the author too.
        ((ViewPager) act.findViewById(ViewIds.vp_topic)).setCurrentItem(3);
        // Gives the newly selected tab 30 settle rounds to load its page.
        Calls.settle(30);
        View row = null;
        // Scans every shown list and keeps the last one whose first row has an avatar view; a list
        // without such a row leaves row unchanged.
        for (ListView l : Calls.findAll(act, ListView.class)) {
            shadowOf(l).populateItems();
            View first = l.getChildAt(l.getHeaderViewsCount());
            row = first != null && first.findViewById(ViewIds.avatar) != null ? first : row;
        }
        // getNextStartedActivity consumes the intent it returns, so each check sees only the start
        // caused by its own click.
        for (int id : new int[] {ViewIds.avatar, ViewIds.authorName}) {
            row.findViewById(id).performClick();
            assertEquals(PersonalAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static ListView feed(View v) {
        // Accepts only a list that is shown, has on-screen area, and wraps a MixedTopicAdapter in
        // a HeaderViewListAdapter. It also needs more items than its headers and footers, meaning
        // at least one topic: one header, one footer and a count of 3 passes.
        if (v instanceof ListView && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()) && ((ListView) v).getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) ((ListView) v).getAdapter()).getWrappedAdapter() instanceof MixedTopicAdapter
                && ((ListView) v).getAdapter().getCount() > ((ListView) v).getHeaderViewsCount() + ((ListView) v).getFooterViewsCount()) {
            return (ListView) v;
        }
        // Otherwise searches the children depth first and returns the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = feed(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
