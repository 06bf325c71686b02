/*
 * Robolectric tests of the product page against the Kit server. Setup logs a user in; open starts
 * the page from a host, waits for the related-items heading and populates the ListView. Helpers
 * row, choose and commentRows read list rows and dialogs so tests can tap comment rows, pick menu
 * items and count comments. The tests cover loading product, comments and related items, the like
 * button and wish folders, the buy paths under the online config, praising, reporting and deleting
 * comments, writing a comment, paging comments, and taps while signed out, checking results
 * through StoreView and started intents.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.setting.ReportAct;
import org.robolectric.shadows.ShadowDialog;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.server.StoreView;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.view.product.DoubleColumnListLikeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The product page (jobs D1, D2, D4): product, comments and related items from the server; the
 * bottom bar likes the product, then offers the wish folders; buy goes to the trade SDK or, when
 * the online config turns it off, to the shop page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ProductDetailActTest {

    @Rule
    public final Kit kit = new Kit();

    /**
     * Reads the server's stored likes, praises, comments and request logs to check what taps
     * changed.
     */
    private StoreView store;
    /**
     * The user logged in during start; praiseReportAndDeleteComments reassigns it to a second
     * user.
     */
    private User user;

    @Before
    public void start() throws Exception {
        store = new StoreView(kit.server);
        user = Calls.login(kit.server, "13911116666");
    }

    /**
     * The 相关推荐 heading is taken as the sign that the page has loaded; only after it appears are
     * the rows populated for text lookups.
     */
    private ProductDetailAct open(Activity host, String productId) throws Exception {
        ProductDetailAct.start(host, productId);
        ProductDetailAct act = Calls.next(host);
        Calls.waitUntil(() -> Calls.textView(root(act), "相关推荐") != null);
        shadowOf(Calls.find(root(act), ListView.class)).populateItems();
        return act;
    }

    private static View root(Activity act) {
        return act.getWindow().getDecorView();
    }

    @Test
    public void showsProductCommentsAndRelatedItems() throws Exception {
        // The comment is added through the API as the logged-in user before the page opens, so it
        // is part of the page's first comment load.
        Calls.call(CommentResult.class, ProductApi.addComment("1", "Lovely on cold days", "", ""));
        ProductDetailAct act = open(Calls.host(), "1");
        assertNotNull(Calls.textView(root(act), "Double-wall mug"));
        assertNotNull(Calls.textView(root(act), "Lovely on cold days"));
        // Enamel cup is a related item; relatedProductOpensItsPageAndItsLikeIsStored shows it is
        // product 2.
        assertNotNull(Calls.textView(root(act), "Enamel cup"));
        // The title bar fades out once the product loads; the page and its bottom bar stay drawn.
        Calls.settle(5);
        assertTrue(Calls.drawn(Calls.find(root(act), ListView.class)));
        assertTrue(Calls.drawn(act.findViewById(ViewIds.favoriteView)));
    }

    @Test
    public void firstBarButtonOpensTheCommentScreen() throws Exception {
        ProductDetailAct act = open(Calls.host(), "1");
        // The 评论 label is looked up under the bar's root view, and tapping it starts
        // ProductCommentPublishAct.
        Calls.tap(Calls.textView(act.findViewById(ViewIds.favoriteView).getRootView(), "评论"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductCommentPublishAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void whiteBackgroundsStayOpaqueWhileTheTitleBarIsFadedOut() throws Exception {
        ProductDetailAct act = open(Calls.host(), "1");
        Calls.settle(5);
        // The bottom bar is the parent of favoriteView; after the title bar fades, its
        // ColorDrawable alpha must still be 255, full opacity.
        View bar = (View) act.findViewById(ViewIds.favoriteView).getParent();
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getAlpha());
        // A freshly built MainAct is checked as well, so fading this page's title bar must leave
        // that screen's white background at alpha 255 too.
        Activity main = Robolectric.buildActivity(MainAct.class).setup().get();
        assertEquals(255, ((ColorDrawable) main.findViewById(R.id.frameRoot).getBackground()).getAlpha());
    }

    @Test
    public void relatedProductOpensItsPageAndItsLikeIsStored() throws Exception {
        ProductDetailAct act = open(Calls.host(), "1");
        // row finds the list row holding Enamel cup; the text's parent is that item's half of the
        // two-column row, and clicking it opens product 2.
        View half = (View) Calls.textView(row(act, "Enamel cup"), "Enamel cup").getParent();
        half.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("productId"));

        // The like view inside that same half likes product 2, not the product 1 whose page is
        // open.
        Calls.find(half, DoubleColumnListLikeView.class).performClick();
        assertTrue(Calls.waitUntil(() -> store.like(user.getUser_id(), "2") != null));
    }

    @Test
    public void likeThenSecondTapOffersWishFolders() throws Exception {
        ProductDetailAct act = open(Calls.host(), "1");
        act.findViewById(ViewIds.favoriteView).performClick();
        // The first tap stores a like for product 1; once that is handled the label changes to
        // 收入心愿单.
        assertTrue(Calls.waitUntil(() -> store.like(user.getUser_id(), "1") != null));
        Calls.waitUntil(() -> "收入心愿单".contentEquals(((TextView) act.findViewById(ViewIds.favoriteLabel)).getText()));
        assertEquals("收入心愿单", ((TextView) act.findViewById(ViewIds.favoriteLabel)).getText().toString());

        // With the product already liked, the same view opens ProductWishDialogAct instead of
        // liking again.
        act.findViewById(ViewIds.favoriteView).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductWishDialogAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyGoesToTradeUnpaidOrToShopPage() throws Exception {
        ProductDetailAct act = open(Calls.host(), "1");
        // With the config as first loaded, the buy tap starts no activity and no
        // order/baichuanCallBack request reaches the server, checked after settling.
        act.findViewById(ViewIds.buyButton).performClick();
        Calls.settle(50);
        assertNull(shadowOf(act).getNextStartedActivity());
        assertTrue(store.logs("order/baichuanCallBack").isEmpty());

        // After the config update turns the flag off, buy opens ProductBuyActivity, whose WebView
        // loads the product's shop url.
        BtApp.getLauncherConfig().update();
        assertTrue(Calls.waitUntil(() -> !BtApp.getLauncherConfig().isBaichuanEnable()));
        act.findViewById(ViewIds.buyButton).performClick();
        ProductBuyActivity page = Calls.next(act);
        assertEquals("https://shop.example.com/item/1001",
                shadowOf((WebView) page.findViewById(ViewIds.web_view)).getLastLoadedUrl());
    }

    /** The row of the list that shows this text. */
    private static View row(Activity act, String text) {
        // Each pass builds rows with getView and no convertView and returns the first row
        // containing the text, or null if none does, so results follow the adapter's current
        // items.
        ListView list = Calls.find(root(act), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Calls.textView(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * Clicks the item with this text in the latest dialog shown.
     */
    private static void choose(String item) {
        Calls.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    @Test
    public void praiseReportAndDeleteComments() throws Exception {
        // other keeps the first user, who writes Too small; the second login switches to a
        // different user, who writes Just right and then views the page.
        User other = user;
        CommentResult theirs = Calls.call(CommentResult.class, ProductApi.addComment("1", "Too small", "", ""));
        user = Calls.login(kit.server, "13911117777");
        CommentResult mine = Calls.call(CommentResult.class, ProductApi.addComment("1", "Just right", "", ""));
        ProductDetailAct act = open(Calls.host(), "1");

        // Praising the other user's comment is stored on the server under the viewer, and the
        // row's count becomes 1.
        row(act, "Too small").findViewById(ViewIds.comment_praise).performClick();
        assertTrue(Calls.waitUntil(() -> store.praised(user.getUser_id(), theirs.getId())));
        Calls.waitUntil(() -> "1".contentEquals(((TextView) row(act, "Too small").findViewById(ViewIds.commentPraiseCount)).getText()));
        assertEquals("1", ((TextView) row(act, "Too small").findViewById(ViewIds.commentPraiseCount)).getText().toString());
        // The app has no notice type for a praised comment, so its author gets no notice.
        assertEquals(0, kit.server.getStore().unreadNotices(other.getUser_id()));

        // Tapping a comment by another user opens a menu whose 举报 item starts ReportAct.
        row(act, "Too small").findViewById(ViewIds.commentContentLayout).performClick();
        choose("举报");
        assertEquals(ReportAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // The viewer's own comment offers 删除; the comment is then gone from the server and its row
        // leaves the list, while the other comment stays stored under its author.
        row(act, "Just right").findViewById(ViewIds.commentContentLayout).performClick();
        choose("删除");
        assertTrue(Calls.waitUntil(() -> store.comment(mine.getId()) == null));
        Calls.waitUntil(() -> row(act, "Just right") == null);
        assertNull(row(act, "Just right"));
        assertNotNull(store.comment(theirs.getId()));
        assertEquals(other.getUser_id(), store.comment(theirs.getId()).getString("user_id"));
    }

    @Test
    public void commentWrittenFromThePageShowsInIt() throws Exception {
        Calls.call(CommentResult.class, ProductApi.addComment("1", "First!", "", ""));
        ProductDetailAct act = open(Calls.host(), "1");
        // Clicks the comment input in whichever row holds it; that click starts the comment
        // screen.
        ListView list = Calls.find(root(act), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View input = list.getAdapter().getView(i, null, list).findViewById(ViewIds.commentInputLayout);
            if (input != null) {
                input.performClick();
            }
        }
        // The started intent is the request; the box is opened from it, and receiveResult hands
        // the box's result code and intent back to the page, as returning from that screen would.
        Intent asked = shadowOf(act).getNextStartedActivity();
        ProductCommentPublishAct box = Calls.open(ProductCommentPublishAct.class, asked);
        ((android.widget.EditText) box.findViewById(ViewIds.et_comment)).setText("Second thoughts");
        box.findViewById(ViewIds.fl_submit).performClick();
        assertTrue(Calls.waitUntil(box::isFinishing));
        shadowOf(act).receiveResult(asked, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
        Calls.waitUntil(() -> row(act, "Second thoughts") != null);
        assertNotNull(row(act, "Second thoughts"));
    }

    /**
     * Counts adapter items that are ProductComment objects, so headers, related items and other
     * rows are left out.
     */
    private static int commentRows(Activity act) {
        ListView list = Calls.find(root(act), ListView.class);
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof com.valrabex.bt.bean.comment.ProductComment) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void moreCommentsComePageByPage() throws Exception {
        // Twelve comments: the first load shows 10, and the more-comments row then fetches the
        // other 2.
        for (int i = 1; i <= 12; i++) {
            Calls.call(CommentResult.class, ProductApi.addComment("1", "Note " + i, "", ""));
        }
        ProductDetailAct act = open(Calls.host(), "1");
        assertEquals(10, commentRows(act));
        ListView list = Calls.find(root(act), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View more = list.getAdapter().getView(i, null, list).findViewById(ViewIds.moreCommentText);
            if (more != null) {
                more.performClick();
            }
        }
        // The count must reach 12 and still be 12 after more settling, so a repeated fetch adding
        // duplicates would show up here.
        assertTrue(Calls.waitUntil(() -> commentRows(act) == 12));
        Calls.settle(20);
        assertEquals(12, commentRows(act));
    }

    @Test
    public void signedOutTapsAskForLoginAndChangeNothing() throws Exception {
        // With login state reset, the like tap starts LoginAct; afterwards no like is stored for
        // the user id from start, and the label stays 喜欢.
        BtApp.resetLoginState();
        ProductDetailAct act = open(Calls.host(), "1");
        act.findViewById(ViewIds.favoriteView).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        Calls.settle(30);
        assertNull(store.like(user.getUser_id(), "1"));
        assertEquals("喜欢", ((TextView) act.findViewById(ViewIds.favoriteLabel)).getText().toString());
    }
}
