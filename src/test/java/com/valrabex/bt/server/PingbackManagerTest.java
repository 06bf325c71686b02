/*
 * Checks PingbackManager's batching against its own ApiServer, started and stopped around each
 * test rather than through Kit. Topic pingbacks are queued through BtApp's manager. The test then
 * moves the main looper's clock, with real sleeps around each move so the server threads can
 * answer. sent() reads back the ids of every batch the server logged. releaseInstance runs before
 * and after each test so that no queue or timer carries over between tests.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.manager.pingback.PingbackManager;
import com.valrabex.bt.manager.pingback.TopicPingback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The pingback queue behind the home feed's reports (B3): ten queued pingbacks go up at once, fewer
 * wait for the timer, and a failed upload keeps them for the next try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PingbackManagerTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
        // Runs after the base URL is set, so the manager the test gets through BtApp is new and
        // has no queued pingbacks.
        PingbackManager.releaseInstance();
    }

    @After
    public void stopServer() {
        PingbackManager.releaseInstance();
        server.stop();
    }

    @Test
    public void tenGoUpAtOnceAndFewerWaitForTheTimer() throws Exception {
        for (int i = 1; i <= 9; i++) {
            // Nine queued and one simulated second later, nothing has gone up yet.
            BtApp.getPingbackManager().addPingback(TopicPingback.create(topic(i), false));
        }
        idle(Duration.ofSeconds(1));
        assertEquals(0, sent().size());

        BtApp.getPingbackManager().addPingback(TopicPingback.create(topic(10), false));
        // The tenth pingback makes a batch of ten, 1 through 10. The eleventh stays queued until
        // the timer fires.
        BtApp.getPingbackManager().addPingback(TopicPingback.create(topic(11), false));
        idle(Duration.ofSeconds(1));
        assertEquals(10, sent().size());

        idle(Duration.ofSeconds(61));
        // After 61 more simulated seconds the timer has sent the eleventh, as the eleventh id
        // logged.
        assertEquals("11", sent().get(10));
    }

    @Test
    public void failedUploadIsSentAgainByTheTimer() throws Exception {
        // Port 1 refuses connections, so the batch of ten fails to upload.
        ApiUrls.baseUrl = "http://127.0.0.1:1/";
        for (int i = 1; i <= 10; i++) {
            BtApp.getPingbackManager().addPingback(TopicPingback.create(topic(i), true));
        }
        idle(Duration.ofSeconds(1));
        ApiUrls.baseUrl = server.getBaseUrl();
        idle(Duration.ofSeconds(61));
        assertEquals(10, sent().size());
        // All ten arrive once the URL works again, with "1" still first in the logged order.
        assertEquals("1", sent().get(0));
    }

    private static Topic topic(int id) {
        Topic t = new Topic();
        t.setId(String.valueOf(id));
        return t;
    }

    /**
     * Collects the "id" of each entry in the "data" array of every batchPingbackLog log, in log
     * order.
     */
    private List<String> sent() {
        List<String> ids = new ArrayList<String>();
        for (JSONObject log : server.getStore().logs) {
            if ("base/logs/batchPingbackLog".equals(log.getString("kind"))) {
                for (Object p : JSON.parseArray(log.getString("data"))) {
                    ids.add(((JSONObject) p).getString("id"));
                }
            }
        }
        return ids;
    }

    /**
     * 50 rounds of 10 ms sleep plus idle let server replies post before and after the clock moves
     * by d.
     */
    private static void idle(Duration d) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(d);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
