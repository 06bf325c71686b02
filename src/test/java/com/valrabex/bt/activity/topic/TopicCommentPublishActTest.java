/*
 * Drives the comment page as a logged-in user would, against the server the Kit rule provides. The
 * first test launches the page directly for topic "999". It checks that a whitespace-only comment
 * raises no toast and that a real one is refused with the server's message. The second test opens
 * the detail page for topic "4", reaches the comment page through its comment button, and checks
 * the new comment both through the API and in the detail list.
 */
package com.valrabex.bt.activity.topic;

import static com.valrabex.bt.server.Calls.call;
import static com.valrabex.bt.activity.topic.TopicDetailActTest.open;
import static com.valrabex.bt.server.Calls.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Commenting on an article from its detail page (C3): the comment is stored on the server and shows
 * in the detail page's list when the comment page closes. A blank comment is not sent, and one the
 * server refuses leaves the page open with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicCommentPublishActTest {

    /**
     * A fresh rule instance for each test; its server supplies the data that every call and page
     * in the test reads.
     */
    @Rule
    public final Kit kit = new Kit();

    @Test
    public void blankOrRefusedCommentKeepsThePageOpen() throws Exception {
        // Logs in through the API and stores the returned user, so the comment page submits as
        // that account.
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // launch only starts an intent from home; the page is then built from that captured intent
        // so it receives the same extras.
        TopicCommentPublishAct.launch(home, "999", false);
        TopicCommentPublishAct act = Robolectric.buildActivity(TopicCommentPublishAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText edit = (EditText) act.findViewById(ViewIds.et_comment);
        // Three spaces count as blank, so the click must not reach the server and no toast may
        // appear.
        edit.setText("   ");
        act.findViewById(ViewIds.fl_submit).performClick();
        settle(30);
        // getLatestToast gives null only when no toast has been shown during this test.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast());

        edit.setText("Lovely");
        act.findViewById(ViewIds.fl_submit).performClick();
        settle(100);
        // The refused submit must leave the page open; finishing here would mean the error path
        // closed it.
        assertFalse(act.isFinishing());
        // The server's error text for topic "999" is expected to show verbatim as the toast.
        assertEquals("article not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentIsStoredAndShownOnTheArticle() throws Exception {
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        TopicDetailAct detail = open("4");
        // The comment button exists only after the detail loads, so this polls at most 500 times,
        // settling one step each pass, before using it.
        for (int i = 0; i < 500 && detail.findViewById(ViewIds.btnComment) == null; i++) {
            settle(1);
        }
        settle(50);
        detail.findViewById(ViewIds.btnComment).performClick();
        TopicCommentPublishAct act = Robolectric.buildActivity(TopicCommentPublishAct.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) act.findViewById(ViewIds.et_comment)).setText("Nice lamp");
        act.findViewById(ViewIds.fl_submit).performClick();
        // The page finishing is the sign that the server accepted the comment; the loop gives up
        // after 500 passes.
        for (int i = 0; i < 500 && !act.isFinishing(); i++) {
            settle(1);
        }
        assertTrue(act.isFinishing());

        // Page 0 with 20 per page; the newest comment is expected at index 0.
        List<Comment> stored = call(Comment.class, TopicApi.topicComments("4", 0, 20));
        assertEquals("Nice lamp", stored.get(0).getConent());
        ListAdapter adapter = ((ListView) detail.findViewById(ViewIds.topicDetailList)).getAdapter();
        boolean shown = false;
        for (int p = 0; p < adapter.getCount(); p++) {
            // The OR accumulates over every row, so any matching Comment passes; rows that are not
            // Comments fail the instanceof check before the cast.
            shown |= adapter.getItem(p) instanceof Comment && "Nice lamp".equals(((Comment) adapter.getItem(p)).getConent());
        }
        assertTrue(shown);
    }
}
