/*
 * Drives a post's comment list against the test server from the Kit rule. One test comments as a
 * fresh account, opens the list from the post's first comment row and deletes the comment through
 * the menu that a tap on it opens. In the other test one seeded account comments and a second
 * account replies through the menu. The test then checks the reply's stored links to the comment
 * and to its author, and the reply line that opens that author's profile.
 */
package com.valrabex.bt.activity.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A post's comments, opened from the post (F4): the menu deletes one's own comment and replies to another's (F3). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PostCommentListActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void ownCommentIsDeletedFromItsMenu() throws Exception {
        // A fresh account is logged in, so it owns the comment added next and the menu offers
        // deletion.
        Calls.login(kit.server, "13911114444");
        Calls.call(Object.class, PostApi.addComment("1", "Nice light", "", ""));
        Activity post = Calls.via(a -> PostDetailAct.start(a, "1"));
        assertNotNull(Calls.waitText(post, "Nice light"));
        // The first comment row on the post opens the full list.
        post.findViewById(ViewIds.ll_comment1).performClick();
        Activity list = Calls.next(post);
        assertEquals(PostCommentListAct.class, list.getClass());
        ListView lv = Calls.findAll(list, ListView.class).get(0);
        Calls.tap(Calls.findText(Calls.row(lv, "Nice light"), "Nice light"));
        Dialog menu = ShadowDialog.getLatestDialog();
        Calls.tap(Calls.findText(menu.getWindow().getDecorView(), "删除"));
        // Waits for the delete to reach the server and the list to redraw before both checks.
        Calls.settle(30);
        // The store must hold no comments for post 1, and the list row must be gone.
        assertEquals(0, kit.postComments("1").size());
        assertNull(Calls.row(lv, "Nice light"));
    }

    @Test
    public void replyFromTheMenuAnswersTheCommenter() throws Exception {
        com.valrabex.BanTang.bean.User mia = Calls.loginAs("13800000002", "secret2");
        Calls.call(Object.class, PostApi.addComment("1", "Nice light", "", ""));
        // Switching to a second account makes the comment another user's, so the menu offers a
        // reply.
        Calls.login(kit.server, "13911114444");
        Activity list = Calls.via(a -> PostCommentListAct.start(a, "1"));
        Calls.tap(Calls.waitText(list, "Nice light"));
        Calls.tap(Calls.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复"));
        Activity write = Calls.next(list);
        ((android.widget.EditText) write.findViewById(ViewIds.et_comment)).setText("Thanks");
        write.findViewById(ViewIds.fl_submit).performClick();
        Calls.settle(30);
        assertEquals(2, kit.postComments("1").size());
        com.alibaba.fastjson.JSONObject reply = null, first = null;
        for (com.alibaba.fastjson.JSONObject c : kit.postComments("1")) {
            // The reply is told apart by its text under the stored "conent" key; the other comment
            // is the original one.
            if ("Thanks".equals(c.getString("conent"))) reply = c; else first = c;
        }
        // A reply records the commenter as at_user_id and the answered comment as parent_id.
        assertEquals(mia.getUser_id(), reply.getString("at_user_id"));
        assertEquals(first.getString("id"), reply.getString("parent_id"));
        assertNotNull(Calls.waitText(list, "Thanks"));
        // The reply's 回复 line opens the profile of the user it answers.
        Calls.tap(Calls.waitText(list, "回复 " + mia.getNickname()));
        assertEquals(mia.getUser_id(), org.robolectric.Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("userId"));
    }
}
