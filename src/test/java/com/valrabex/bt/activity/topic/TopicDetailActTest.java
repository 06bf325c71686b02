/*
 * Tests the article detail page, mostly for topic "4", against the Kit rule's server. Each test
 * opens the page through the shared open helper, which builds the activity from the intent that
 * launch starts. It then waits for asynchronous content by polling with settle or Calls.waitUntil,
 * taps views, and checks either the next started intent or the server's stored state. Tests that
 * like, comment or delete first store a user from the login API, because those actions run for
 * that account. The comment-page test imports open as well.
 */
package com.valrabex.bt.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valrabex.bt.server.Calls.call;
import static com.valrabex.bt.server.Calls.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.album.PhotoViewActivity;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.fragment.topic.detail.TopicDetailLoaderFragment;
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

/**
 * Reading an article with its related topics (C1), liking it from the detail page (C2) and
 * starting a comment from there (C3); deleting my own article from its title bar (C5); swiping
 * through a list's topics fetches the list's next page near the end (C1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicDetailActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void articleShowsRelatedTopicsAndTakesALike() throws Exception {
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        TopicDetailAct act = open("4");
        boolean related = false;
        // Related topics arrive after the article. Each pass settles one step and rescans the
        // adapter, stopping after 500 passes or once a Topic with id "2" is present.
        for (int i = 0; i < 500 && !related; i++) {
            settle(1);
            ListView list = (ListView) act.findViewById(ViewIds.topicDetailList);
            // On early passes the list or its adapter may not exist yet, so both are null-checked.
            ListAdapter adapter = list == null ? null : list.getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                related |= adapter.getItem(p) instanceof Topic && "2".equals(((Topic) adapter.getItem(p)).getId());
            }
        }
        assertTrue(related);

        act.findViewById(ViewIds.ivLike).performClick();
        settle(100);
        // Re-reads the topic from the server, so the like is checked where it is stored and not
        // only as drawn.
        assertTrue(Calls.<TopicDetail>call(TopicDetail.class, TopicApi.topicInfo("4", "", false, "", false)).islike());

        act.findViewById(ViewIds.btnComment).performClick();
        // Only the started intent is checked; the comment page itself is not built here.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicCommentPublishAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void articleBodyShowsItsTextPictureAndProductCard() throws Exception {
        TopicDetailAct act = open("4");
        // waitUntil is asserted true, so a timeout fails here instead of letting the row lookups
        // below run on an empty list.
        assertTrue(Calls.waitUntil(() -> Calls.findText(act.getWindow().getDecorView(), "The lamp came first.") != null));
        ListView list = (ListView) act.findViewById(ViewIds.topicDetailList);
        // The product block names only the product; its card shows the price the store holds.
        assertNotNull(Calls.row(list, "￥129.00"));
        // Clicks the picture of each row that has one, skipping null rows and rows without a
        // picture view.
        for (View row : Calls.rows(list)) {
            View picture = row == null ? null : row.findViewById(ViewIds.pictureImage);
            if (picture != null) {
                picture.performClick();
            }
        }
        Intent photo = shadowOf(act).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The extra must carry the full address: the server base URL followed by the picture's
        // path.
        assertEquals(kit.server.getBaseUrl() + "img/t4b.png", photo.getStringExtra("photoUrl"));
    }

    @Test
    public void articleProductCardOpensItsProductWithLikeAndBuySideBySide() throws Exception {
        TopicDetailAct act = open("4");
        assertTrue(Calls.waitUntil(() -> Calls.findText(act.getWindow().getDecorView(), "The lamp came first.") != null));
        ListView list = (ListView) act.findViewById(ViewIds.topicDetailList);
        // Selects the product block's position; if several items are products, the last one found
        // is selected.
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (list.getAdapter().getItem(p) instanceof ArticleContentProduct) {
                list.setSelection(p);
            }
        }
        // A short settle lets the list lay out the selected rows before their positions are read.
        settle(5);
        View like = list.findViewById(ViewIds.likeButton);
        View buy = list.findViewById(ViewIds.buyButton);
        assertTrue(Calls.drawn(like) && Calls.drawn(buy));
        // An equal top, together with like's right edge meeting buy's left edge, means the two
        // buttons sit on one line and touch.
        assertEquals(like.getTop(), buy.getTop());
        assertEquals(like.getRight(), buy.getLeft());
        Calls.tap(list.findViewById(ViewIds.productTitle));
        Intent product = shadowOf(act).getNextStartedActivity();
        assertEquals(BrandProductDetailAct.class.getName(), product.getComponent().getClassName());
        // Tapping the product title must pass product id "3" for this article's card.
        assertEquals("3", product.getStringExtra("productId"));
    }

    @Test
    public void headerAuthorOpensTheirPage() throws Exception {
        TopicDetailAct act = open("4");
        // The nickname sits in the header, which appears only once the detail has loaded.
        assertTrue(Calls.waitUntil(() -> act.findViewById(ViewIds.tv_nickname) != null));
        act.findViewById(ViewIds.tv_nickname).performClick();
        Intent author = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalAct.class.getName(), author.getComponent().getClassName());
        assertEquals("2", author.getStringExtra("userId"));
    }

    @Test
    public void articleAuthorRowAvatarOpensTheirPage() throws Exception {
        TopicDetailAct act = open("4");
        assertTrue(Calls.waitUntil(() -> Calls.findText(act.getWindow().getDecorView(), "The lamp came first.") != null));
        ListView list = (ListView) act.findViewById(ViewIds.topicDetailList);
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (list.getAdapter().getItem(p) instanceof CUser) {
                // Builds the author row's view straight from the adapter instead of from the
                // list's children, so the click works whether or not the row is laid out on
                // screen.
                list.getAdapter().getView(p, null, list).findViewById(ViewIds.aiv_avatar).performClick();
            }
        }
        Intent author = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalAct.class.getName(), author.getComponent().getClassName());
        assertEquals("2", author.getStringExtra("userId"));
    }

    @Test
    public void ownArticleIsDeletedAfterConfirming() throws Exception {
        // Logs in with a different account from the other tests; the two-icon count checked below
        // depends on which account this is.
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000002", "secret2", "")));
        TopicDetailAct act = open("4");
        for (int i = 0; i < 500 && act.findViewById(ViewIds.topicDetailList) == null; i++) {
            settle(1);
        }
        // The title bar's right side holds the icon bar: share (edit) and delete for my own article.
        TopicDetailLoaderFragment page = (TopicDetailLoaderFragment) act.getSupportFragmentManager().getFragments().get(0);
        // Child 2 of the title view, then that child's first child, is the icon bar; this path
        // depends on the title layout's child order.
        ViewGroup icons = (ViewGroup) ((ViewGroup) page.getTitleView().getChildAt(2)).getChildAt(0);
        assertEquals(2, icons.getChildCount());
        // Index 1 opens a confirmation dialog, which is read back as the latest dialog shown.
        icons.getChildAt(1).performClick();
        ChoiceDialog confirm = (ChoiceDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) confirm.findViewById(ViewIds.llOptions)).getChildAt(0).performClick();
        for (int i = 0; i < 500 && !act.isFinishing(); i++) {
            settle(1);
        }
        assertTrue(act.isFinishing());
        // Once the article is deleted, the info call is expected to return null.
        assertEquals(null, call(TopicDetail.class, TopicApi.topicInfo("4", "", false, "", false)));
    }

    @Test
    public void swipingNearTheEndFetchesTheListsNextPage() throws Exception {
        // Builds two bare topics, "1" and "2", standing in for a shown list. They are opened at
        // index 0 as the home-newest list, with a page size of 2.
        java.util.List<Topic> shown = new java.util.ArrayList<Topic>();
        for (String id : new String[]{"1", "2"}) {
            Topic t = new Topic();
            t.setId(id);
            t.setType("1");
            shown.add(t);
        }
        TopicDetailIdsParam param = TopicDetailIdsParam.newInstance(shown, 0);
        param.setType(TopicDetailIdsParam.TYPE_HOME_NEWEST);
        // With a page size of 2 and two topics given, the second topic is already the last one of
        // the loaded page.
        param.setPageSize(2);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailAct.launch(home, param, "");
        TopicDetailAct act = Robolectric.buildActivity(TopicDetailAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle(50);
        // Moves the pager to the second topic, which is the last one known.
        Calls.find(act.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(1);
        // Waits until the pager holds more than the two given topics, meaning a further page has
        // been appended.
        for (int i = 0; i < 500 && act.pagerAdapter.getCount() == 2; i++) {
            settle(1);
        }
        // The pager's data is the two given ids followed by the fetched page's "3" and "4", and
        // pageNum has advanced to 1.
        assertEquals(java.util.Arrays.asList("1", "2", "3", "4"), act.pagerAdapter.getData());
        assertEquals(1, act.pageNum);
    }

    /**
     * Starts the detail page for one topic id from a blank host activity and returns it after a
     * short settle. Content may still be loading, so callers wait for whatever they need.
     */
    public static TopicDetailAct open(String topicId) throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailAct.launch(home, topicId);
        TopicDetailAct act = Robolectric.buildActivity(TopicDetailAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle(10);
        return act;
    }
}
