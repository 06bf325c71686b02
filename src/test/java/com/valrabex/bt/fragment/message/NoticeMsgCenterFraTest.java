/*
 * Tests the message centre on MainAct and NoticeMsgCenterAct against an ApiServer that is started
 * before each test and stopped after it. The setup logs in as two other accounts that like and
 * comment on the main user's content, then logs in as that user, so the notices exist before any
 * screen opens. openMessages waits for the unread badge before it taps the message tab. The tests
 * check how notices are grouped and read, that a logged-out tap asks for login, and that tapping
 * rows or a notice link starts the matching page with its extras.
 */
package com.valrabex.bt.fragment.message;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.message.NoticeMsgCenterAct;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicCommentPublishAct;
import com.valrabex.bt.activity.topic.TopicArticleActsDetailAct;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.server.ApiServer;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The message centre of the main screen (jobs M1–M4). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class NoticeMsgCenterFraTest {

    private ApiServer server;
    private User mia;

    @Before
    public void startServer() throws Exception {
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        // The base URL must be set before any login or call below, so that all of them go to this
        // server.
        ApiUrls.baseUrl = server.getBaseUrl();
        // Leo likes Mia's post and comments on her article, the Editor likes the post too; then Mia uses the app.
        loginAs("13800000003", "secret3");
        call(Object.class, PostApi.addLike("1", "", ""));
        call(Object.class, TopicApi.addTopicComment("4", "Which lamp is that?", "", ""));
        loginAs("13800000001", "secret1");
        // A second account likes post 1, so the like notice groups two names.
        call(Object.class, PostApi.addLike("1", "", ""));
        // This account logs in last, so every screen the tests open runs as the user the notices
        // were made for.
        mia = loginAs("13800000002", "secret2");
    }

    @After
    public void stopServer() {
        // A popup left showing would lay itself out again after this test's application is gone.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup is null when none was shown, and the dismiss is then skipped.
        if (popup != null) {
            popup.dismiss();
        }
        server.stop();
    }

    private MainAct openMessages() throws Exception {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        View badge = act.findViewById(ViewIds.tv_message_badge);
        // The badge turning visible shows that the unread notices have loaded before the tab is
        // tapped.
        assertTrue(waitUntil(() -> badge.getVisibility() == View.VISIBLE));
        act.findViewById(ViewIds.tab_message).performClick();
        return act;
    }

    @Test
    public void messageTabShowsTheNoticesAndReadsThem() throws Exception {
        MainAct act = openMessages();
        View root = act.getWindow().getDecorView();
        // Likes of one post are one row naming everyone who liked it.
        assertTrue(waitUntil(() -> findText(root, "Editor、Leo 等2人 赞了你的晒单") != null));
        assertTrue(waitUntil(() -> findText(root, "Leo 评论了你：") != null));
        // The badge hides as soon as the tab opens, but the server's unread count reaches zero
        // only after the read request goes through, hence the wait.
        assertEquals(View.GONE, act.findViewById(ViewIds.tv_message_badge).getVisibility());
        assertTrue(waitUntil(() -> server.getStore().unreadNotices(mia.getUser_id()) == 0));
    }

    @Test
    public void loggedOutMessageTabAsksForLogin() throws Exception {
        BtApp.getAccountPrefs().clearUser();
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        act.findViewById(ViewIds.tab_message).performClick();
        // When logged out, the tab tap starts LoginAct instead, and the tab stays unselected.
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!act.findViewById(ViewIds.tab_message).isSelected());
        // All three notices from the setup, two likes and one comment, remain unread.
        assertEquals(3, server.getStore().unreadNotices(mia.getUser_id()));
    }

    @Test
    public void noticeLinkOpensThePageOfItsType() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Launches the "notice_list" scheme with "4", and the pager must then open on its second
        // page, index 1.
        SchemeLauncher.launchActivity(main, "notice_list", "4", "");
        NoticeMsgCenterAct act = Robolectric.buildActivity(NoticeMsgCenterAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = findPager(act.getWindow().getDecorView());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Searches the view tree depth first and returns the first ViewPager found, or null if there
     * is none. Only ViewGroups have their children visited.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void tappedNoticeOpensItsPost() throws Exception {
        MainAct act = openMessages();
        View root = act.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findText(root, "赞了你的晒单") != null));
        // Tapping the grouped like row must start the post page, with "1" in its postId extra.
        findText(root, "赞了你的晒单").performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PostDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("postId"));
    }

    @Test
    public void commentNoticeRepliesToTheCommenter() throws Exception {
        MainAct act = openMessages();
        View root = act.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findText(root, "评论了你") != null));
        findText(root, "评论了你").performClick();
        // Tapping a comment notice opens a dialog, and its reply option starts
        // TopicCommentPublishAct.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复评论").performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicCommentPublishAct.class.getName(), next.getComponent().getClassName());

        TopicCommentPublishAct reply = Robolectric.buildActivity(TopicCommentPublishAct.class, next).setup().get();
        ((EditText) reply.findViewById(ViewIds.et_comment)).setText("The paper one");
        reply.findViewById(ViewIds.fl_submit).performClick();
        // After the reply is submitted, user id "3" is expected to have exactly one unread notice.
        assertTrue(waitUntil(() -> server.getStore().unreadNotices("3") == 1));
    }

    @Test
    public void pushNoticeOpensItsTarget() throws Exception {
        MainAct act = openMessages();
        View root = act.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findText(root, "Cosy corners has started") != null));
        View row = findText(root, "Cosy corners has started");
        // The loop climbs from the text view to the view that is a direct child of the ListView,
        // so the click goes to the whole row.
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicArticleActsDetailAct.class.getName(), next.getComponent().getClassName());
    }
}
