/*
 * Opens TopicCommentListActivity for topic "4" after posting a comment through TopicApi, finds its
 * ListView by walking the window's views, and acts through the first data row's ChoiceDialog. Both
 * tests wait until the adapter holds more items than its headers and footers, then populate the
 * rows so that one can be clicked. Results are read back with TopicApi.topicComments as well as
 * from the list.
 */
package com.valrabex.bt.activity.topic;

import static com.valrabex.bt.server.Calls.call;
import static com.valrabex.bt.server.Calls.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.dialog.ChoiceDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * All comments of a topic (C4): my comment is listed, and its menu's delete removes it from the
 * server and from the list; another user's comment is answered from its menu (C3, reply).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicCommentListActivityTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void ownCommentIsDeletedFromItsMenu() throws Exception {
        // Signs in as the account that then posts the comment, so the comment listed is its own.
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        call(Object.class, TopicApi.addTopicComment("4", "Too dark", "", ""));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCommentListActivity.start(home, "4", "2");
        TopicCommentListActivity act = Robolectric.buildActivity(TopicCommentListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = null;
        // Loops until the adapter holds more items than the headers and footers it counts, meaning
        // at least one comment row; the list is found again on every pass because it may not exist
        // yet.
        for (int i = 0; i < 500 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount()); i++) {
            settle(1);
            list = findList((ViewGroup) act.getWindow().getDecorView());
        }
        shadowOf(list).populateItems();
        // Row views follow the header views, so the child at index getHeaderViewsCount() is the
        // first comment.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        ChoiceDialog menu = (ChoiceDialog) ShadowDialog.getLatestDialog();
        // For the user's own comment, the menu's second item is 删除.
        assertEquals("删除", menu.getItems()[1]);
        ((ViewGroup) menu.findViewById(ViewIds.llOptions)).getChildAt(2).performClick();
        settle(100);

        List<Comment> stored = call(Comment.class, TopicApi.topicComments("4", 0, 20));
        // Either no list or an empty list from the server counts as deleted.
        assertTrue(stored == null || stored.isEmpty());
        // Data rows are the adapter count less its headers and footers; zero means the list
        // dropped the comment too.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void replyToAnotherUsersCommentNamesThatUser() throws Exception {
        // The comment is posted as one account and the app then switches to another, so the list
        // shows a comment by someone else.
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000002", "secret2", "")));
        call(Object.class, TopicApi.addTopicComment("4", "My lamp", "", ""));
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCommentListActivity.start(home, "4", "2");
        TopicCommentListActivity act = Robolectric.buildActivity(TopicCommentListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount()); i++) {
            settle(1);
            list = findList((ViewGroup) act.getWindow().getDecorView());
        }
        shadowOf(list).populateItems();
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        ChoiceDialog menu = (ChoiceDialog) ShadowDialog.getLatestDialog();
        // For another user's comment, the menu's first item is 回复, and its first option view is
        // the one tapped.
        assertEquals("回复", menu.getItems()[0]);
        ((ViewGroup) menu.findViewById(ViewIds.llOptions)).getChildAt(0).performClick();
        // The reply screen is built from the intent the menu started.
        TopicCommentPublishAct reply = Robolectric.buildActivity(TopicCommentPublishAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) reply.findViewById(ViewIds.et_comment)).setText("Which bulb?");
        reply.findViewById(ViewIds.fl_submit).performClick();
        for (int i = 0; i < 500 && !reply.isFinishing(); i++) {
            settle(1);
        }

        List<Comment> stored = call(Comment.class, TopicApi.topicComments("4", 0, 20));
        Comment answer = null;
        // Keeps the last stored comment whose text is the reply.
        for (Comment c : stored) {
            answer = "Which bulb?".equals(c.getConent()) ? c : answer;
        }
        // The reply's at-user id must be "2".
        assertEquals("2", answer.getAtUserId());
    }

    /**
     * Depth-first search in child order; returns the first ListView met, or null when there is
     * none, which the wait loops treat as not ready yet.
     */
    private static ListView findList(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof ListView) {
                return (ListView) g.getChildAt(i);
            }
            if (g.getChildAt(i) instanceof ViewGroup) {
                ListView l = findList((ViewGroup) g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
