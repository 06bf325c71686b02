/*
 * Covers the post detail screen against the test server from the Kit rule, mostly on seeded posts
 * 1 and 3. Each test opens a post through PostDetailAct.start from a host and waits for its text.
 * It then taps views by id or text and checks what the store holds or which screen was started.
 * Liking, commenting, following and the post menu are checked on the server side through kit,
 * while the logged-out case, the removed-post case and the adapter's comment insertion are checked
 * on screen or in memory. Some tests log in again partway, so the account in effect changes within
 * a test.
 */
package com.valrabex.bt.activity.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.adapter.post.PostDetailAdapter;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** Reading a post (F1) with its brand products, liking it (F2) and commenting on it (F3). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PostDetailActTest {

    @Rule
    public final Kit kit = new Kit();

    /**
     * Opens post 1 and returns only once its body text and author name show, because callers tap
     * views right after.
     */
    private Activity openPost() throws Exception {
        Activity act = Calls.via(a -> PostDetailAct.start(a, "1", "1"));
        assertNotNull(Calls.waitText(act, "New lamp on my desk."));
        assertNotNull(Calls.findText(act.getWindow().getDecorView(), "Mia"));
        return act;
    }

    @Test
    public void postWithBrandProductsShowsTheirCards() throws Exception {
        // Post 3 names a brand product, which is shown as a card.
        Activity act = Calls.via(a -> PostDetailAct.start(a, "3"));
        // Brand, alias (none) and title of the product the post names as a brand product, and its price.
        assertNotNull(Calls.waitText(act, "Lumo  Paper lamp"));
        assertNotNull(Calls.findText(act.getWindow().getDecorView(), "129.00"));
        // The card opens the product's detail screen with the product id as an extra.
        act.findViewById(ViewIds.productArea).performClick();
        Intent product = org.robolectric.Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(BrandProductDetailAct.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("productId"));
    }

    @Test
    public void allCommentsLineOfABrandProductPostOpensItsComments() throws Exception {
        Calls.login(kit.server, "13911113333");
        // One comment on post 3 makes the all-comments line read 全部1条评论.
        Calls.call(Object.class, com.valrabex.bt.api.PostApi.addComment("3", "Which monitor?", "", ""));
        Activity act = Calls.via(a -> PostDetailAct.start(a, "3"));
        Calls.tap(Calls.waitText(act, "查看 全部1条评论"));
        Intent list = org.robolectric.Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(PostCommentListAct.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void followFromThePostsAuthorRowIsStored() throws Exception {
        User me = Calls.login(kit.server, "13911113333");
        Activity act = Calls.via(a -> PostDetailAct.start(a, "3"));
        assertNotNull(Calls.waitText(act, "Second monitor arrived."));
        act.findViewById(ViewIds.flFollow).performClick();
        // kit.follows reads the server's stored follow from this account to user 3.
        assertTrue(Calls.waitUntil(() -> kit.follows(me.getUser_id(), "3")));
    }

    @Test
    public void commentBarUnderAPostRowOpensTheCommentEditor() throws Exception {
        Calls.login(kit.server, "13911113333");
        Activity act = Calls.via(a -> PostDetailAct.start(a, "3"));
        assertNotNull(Calls.waitText(act, "Second monitor arrived."));
        // flBanner is the comment bar under the post row.
        act.findViewById(ViewIds.flBanner).performClick();
        assertEquals(PostCommentPublishAct.class, Calls.next(act).getClass());
    }

    @Test
    public void likeAndUnlikeFromThePostAndOpenItsAuthor() throws Exception {
        User me = Calls.login(kit.server, "13911113333");
        Activity act = openPost();
        // A like makes the likes strip visible and a second tap unlikes and hides it again; each
        // step waits with settle(30) for the server.
        act.findViewById(ViewIds.iv_like).performClick();
        Calls.settle(30);
        assertTrue(kit.likesPost(me.getUser_id(), "1"));
        assertEquals(View.VISIBLE, act.findViewById(ViewIds.tv_likes).getVisibility());
        act.findViewById(ViewIds.iv_like).performClick();
        Calls.settle(30);
        assertFalse(kit.likesPost(me.getUser_id(), "1"));
        assertEquals(View.GONE, act.findViewById(ViewIds.tv_likes).getVisibility());

        Calls.tap(Calls.findText(act.getWindow().getDecorView(), "Mia"));
        android.content.Intent author = org.robolectric.Shadows.shadowOf(act).getNextStartedActivity();
        // The author's name opens a profile started with userId 2, the post's author.
        assertEquals("2", author.getStringExtra("userId"));

        // A like that the server never gets is taken back.
        kit.server.stop();
        // With the server stopped, the like request fails and the strip goes back to GONE.
        act.findViewById(ViewIds.iv_like).performClick();
        Calls.settle(30);
        assertEquals(View.GONE, act.findViewById(ViewIds.tv_likes).getVisibility());
    }

    @Test
    public void likersStripOpensTheUsersWhoLiked() throws Exception {
        User me = Calls.login(kit.server, "13911113333");
        Activity act = openPost();
        act.findViewById(ViewIds.iv_like).performClick();
        Calls.settle(30);
        act.findViewById(ViewIds.tv_likes).performClick();
        Activity likers = Calls.next(act);
        assertEquals(PostLikeUserAct.class, likers.getClass());
        // The likers screen lists the account that just liked the post, by its nickname.
        assertNotNull(Calls.waitText(likers, me.getNickname()));
    }

    @Test
    public void commentWrittenFromThePostIsStoredAndShown() throws Exception {
        User me = Calls.login(kit.server, "13911113333");
        Activity act = openPost();
        act.findViewById(ViewIds.iv_comment).performClick();
        Activity write = Calls.next(act);
        assertEquals(PostCommentPublishAct.class, write.getClass());
        ((EditText) write.findViewById(ViewIds.et_comment)).setText("   ");
        // A blank comment is refused: nothing is stored and the editor stays open.
        write.findViewById(ViewIds.fl_submit).performClick();
        Calls.settle(10);
        assertEquals(0, kit.postComments("1").size());
        assertFalse(write.isFinishing());
        ((EditText) write.findViewById(ViewIds.et_comment)).setText("Where is the lamp from?");
        write.findViewById(ViewIds.fl_submit).performClick();
        Calls.settle(30);
        // Valid text closes the editor and stores one comment by this account, which then shows on
        // the post.
        assertTrue(write.isFinishing());
        assertEquals(1, kit.postComments("1").size());
        assertEquals(me.getUser_id(), kit.postComments("1").get(0).getString("user_id"));
        assertNotNull(Calls.waitText(act, "Where is the lamp from?"));
    }

    @Test
    public void postMenuDeletesOwnPostAndReportsAnothersPost() throws Exception {
        Calls.login(kit.server, "13911113333");
        Activity act = openPost();
        act.findViewById(ViewIds.iv_more).performClick();
        // A non-author's menu offers 举报, which opens the report screen.
        Calls.tap(Calls.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报"));
        Activity report = Calls.next(act);
        assertEquals("ReportAct", report.getClass().getSimpleName());

        // Logging in as the seeded author of post 1 turns the menu entry into 删除; the post is
        // reopened so that it loads for that account.
        Calls.loginAs("13800000002", "secret2");
        act = openPost();
        act.findViewById(ViewIds.iv_more).performClick();
        Calls.tap(Calls.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        Calls.settle(30);
        // Deleting marks the stored post as deleted and closes the screen.
        assertTrue(kit.post("1").getBooleanValue("deleted"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void removedPostShowsItsTipAndLoggedOutLikeAsksToLogIn() throws Exception {
        // Saving an empty user leaves no account logged in, so the like tap opens the login
        // screen.
        BtApp.getAccountPrefs().saveUser(new User());
        Activity act = openPost();
        act.findViewById(ViewIds.iv_like).performClick();
        assertEquals("LoginAct", Calls.next(act).getClass().getSimpleName());

        Calls.loginAs("13800000002", "secret2");
        // The author deletes post 1 through the API, and reopening it shows the removed-post tip
        // from the string resources.
        Calls.call(Object.class, com.valrabex.bt.user.UserApi.deleteCommunityPost("1"));
        act = Calls.via(a -> PostDetailAct.start(a, "1"));
        assertNotNull(Calls.waitText(act, act.getString(com.valrabex.bt.StringRes.postDetailTip)));
    }

    @Test
    public void commentPublishedOnAPostWithNoCommentsYetStaysOnIt() {
        // The adapter is tested without an activity, using one post with id 3 and no comments.
        PostDetail post = new PostDetail();
        post.setId("3");
        PostDetailAdapter adapter = new PostDetailAdapter();
        adapter.setData(new ArrayList<>(Collections.singletonList(post)));
        PostComment comment = new PostComment();
        // addComment finds its post by the comment's local target id, which matches the post id
        // here.
        comment.setLocalTargetId("3");
        adapter.addComment(comment);
        // Even though it had no comments before, the post ends up with a list that holds the new
        // comment first.
        assertNotNull(post.getComments());
        assertEquals(comment, post.getComments().get(0));
    }
}
