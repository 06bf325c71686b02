/*
 * Robolectric tests of the brand product page, run against the server held by the Kit rule. Setup
 * logs a user in and wraps the server in a StoreView for reading stored data. Each test goes
 * through open, which starts the page from a host activity by product id, waits for the product
 * title and populates the ListView rows so text lookups can reach them. The tests then tap like,
 * buy, share, the channel list, an article avatar and the all-posts row, and check the stored
 * like, the next started intent or the latest dialog.
 */
package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.dialog.LinearListDialog;
import com.valrabex.bt.dialog.ShareDialog;
import org.robolectric.shadows.ShadowDialog;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.server.StoreView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A brand product's page (jobs D8, D9): gallery header, brand and price from the server; like,
 * buy through its one channel or pick one of several, share; its "all posts" row opens the posts
 * about the product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class BrandProductDetailActTest {

    @Rule
    public final Kit kit = new Kit();

    /**
     * Reads what the server stored; store.like returns null until a like for that user and product
     * exists.
     */
    private StoreView store;
    /**
     * Logged in during start; its id keys the like lookups.
     */
    private User user;

    @Before
    public void start() throws Exception {
        store = new StoreView(kit.server);
        user = Calls.login(kit.server, "13911118888");
    }

    private static View root(Activity act) {
        return act.getWindow().getDecorView();
    }

    /**
     * The page is taken from what the host started next, and the wait on the title text keeps the
     * populate step from running before the product has loaded.
     */
    private BrandProductDetailAct open(String productId, String title) throws Exception {
        Activity host = Calls.host();
        BrandProductDetailAct.startByProductId(host, productId);
        BrandProductDetailAct act = Calls.next(host);
        Calls.waitUntil(() -> Calls.textView(root(act), title) != null);
        // populateItems makes Robolectric build the adapter's rows, so views inside list rows can
        // be found by their text.
        shadowOf(Calls.find(root(act), ListView.class)).populateItems();
        return act;
    }

    @Test
    public void brandProductLikeBuyAndShare() throws Exception {
        BrandProductDetailAct act = open("3", "Lumo Paper lamp");
        assertNotNull(Calls.textView(root(act), "Lumo"));
        // A product with one channel shows its price with the ¥ sign, a space and two decimals,
        // 129.00 here.
        assertNotNull(Calls.textView(root(act), "¥ 129.00"));
        // The title bar fades out once the product loads; the page and its like bar stay drawn.
        Calls.settle(5);
        assertTrue(Calls.drawn(Calls.find(root(act), ListView.class)));
        assertTrue(Calls.drawn(act.findViewById(ViewIds.like)));

        act.findViewById(ViewIds.like).performClick();
        // The like reaches the server asynchronously, so the test polls the store until a like for
        // product 3 shows up.
        assertTrue(Calls.waitUntil(() -> store.like(user.getUser_id(), "3") != null));

        // Refreshing the launcher config from the test server turns the Baichuan flag off; waiting
        // for it to read false lets the buy tap below open ProductBuyActivity.
        BtApp.getLauncherConfig().update();
        assertTrue(Calls.waitUntil(() -> !BtApp.getLauncherConfig().isBaichuanEnable()));
        act.findViewById(ViewIds.buy).performClick();
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), page.getComponent().getClassName());
        // The title extra is the product name without the brand, Paper lamp rather than the Lumo
        // Paper lamp shown as the page title.
        assertEquals("Paper lamp", page.getStringExtra("title"));

        act.findViewById(ViewIds.share).performClick();
        // Share opens a ShareDialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void productWithTwoChannelsListsThemAndBuyAsksWhichOne() throws Exception {
        // With two channels the price shows with 起 after the amount, 39.00 for product 1.
        BrandProductDetailAct act = open("1", "Northware NW Double-wall mug");
        assertNotNull(Calls.textView(root(act), "¥ 39.00 起"));
        // The header's channel list (shown when its row is tapped) holds a row for each way.
        ViewGroup channels = (ViewGroup) act.findViewById(ViewIds.channelList);
        // One child per channel; each row's text is the store name, two spaces, then that
        // channel's price, so the second row reads Northware store  ¥45.00.
        assertEquals(2, channels.getChildCount());
        assertEquals("Northware store  ¥45.00", ((TextView) channels.getChildAt(1)).getText().toString());

        act.findViewById(ViewIds.buy).performClick();
        // With several channels buy asks first through a LinearListDialog instead of starting a
        // page.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LinearListDialog);
        Calls.tapInDialog("Northware store  ¥45.00");
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), page.getComponent().getClassName());
        // Picking the Northware store row passes that channel's url to ProductBuyActivity.
        assertEquals("https://northware.example.com/mug", page.getStringExtra("url"));
    }

    @Test
    public void articleRowAvatarOpensItsAuthor() throws Exception {
        BrandProductDetailAct act = open("3", "Lumo Paper lamp");
        // The article row is found as the parent of its title text, and the avatar inside that row
        // opens its author's PersonalAct.
        View row = (View) Calls.textView(root(act), "A calm bedroom corner").getParent();
        row.findViewById(ViewIds.aiv_avatar).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void allPostsOpenThePostsAboutTheProduct() throws Exception {
        BrandProductDetailAct act = open("3", "Lumo Paper lamp");
        ((View) Calls.textView(root(act), "用户晒单  (1)").getParent()).performClick();
        // The all-posts row, labelled with the post count, 1 for product 3, takes the click on its
        // parent; the activity it starts must list the lamp post.
        Activity posts = Calls.next(act);
        assertTrue(Calls.waitUntil(() -> Calls.textView(root(posts), "New lamp on my desk.") != null));
    }
}
