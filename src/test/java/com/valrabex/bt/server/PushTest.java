/*
 * Sends a push broadcast carrying a topic_detail payload to the app's own package and follows the
 * chain it starts. The receiver opens MainAct, MainAct forwards to TopicDetailAct, and a
 * base/push/callBack log with the payload's type and extend must reach the test server's store.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A push message reaches the app's push receiver, opens the shell at its target and reports the
 * click to the server (job R2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PushTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void pushOpensItsTopicAndReportsTheClick() throws Exception {
        Intent push = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        // setPackage limits the broadcast to this app's receivers.
        push.setPackage(BtApp.getAppContext().getPackageName());
        push.putExtra(PushMessageReceiver.EXTRA_MESSAGE_ID, "m1");
        push.putExtra(PushMessageReceiver.EXTRA_CONTENT, "{\"type\":\"topic_detail\",\"extend\":\"1\",\"title\":\"Cups\"}");
        BtApp.getAppContext().sendBroadcast(push);
        // Settling lets the receiver's work finish before the started activity is read.
        Calls.settle();

        Intent main = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        // MainAct is built from the very intent the receiver started, so the payload it carries
        // leads it on to the topic.
        MainAct act = Robolectric.buildActivity(MainAct.class, main).setup().get();
        Intent topic = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicDetailAct.class.getName(), topic.getComponent().getClassName());

        JSONObject click = null;
        // Rescans the whole log list after each settle and keeps the last callBack entry; after
        // 100 rounds with none, click stays null and the asserts below throw.
        for (int i = 0; i < 100 && click == null; i++) {
            Calls.settle();
            for (JSONObject log : kit.server.getStore().logs) {
                click = "base/push/callBack".equals(log.getString("kind")) ? log : click;
            }
        }
        assertEquals("topic_detail", click.getString("type"));
        assertEquals("1", click.getString("extend"));
    }
}
