package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.server.LoggedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older message list as the older message centre opens it (MessageListAct.launch with the
 * comments type): it lists the comment on the user's post, marks it read, and a tap opens the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class MessageListActTest extends LoggedInCase {

    @Test
    public void commentNoticeIsListedReadAndOpensThePost() throws Exception {
        call(Object.class, PostApi.addComment("1", "Nice corner", "0", "0"));
        logInAs("13800000002", "secret2");
        assertEquals(1, server.getStore().unreadNotices("2"));

        Activity list = via(h -> MessageListAct.launch(h, "4"));
        assertTrue(waitUntil(() -> shows(list.getWindow().getDecorView(), "Nice corner")));
        assertEquals(0, server.getStore().unreadNotices("2"));

        assertTrue(tapRow(list.getWindow().getDecorView(), "Nice corner", false));
        Intent post = shadowOf(list).getNextStartedActivity();
        assertEquals("1", post.getStringExtra("postId"));
    }
}
