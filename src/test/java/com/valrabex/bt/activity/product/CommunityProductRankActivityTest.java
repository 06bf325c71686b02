package com.valrabex.bt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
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
 * The community product ranking page (job D10): an H5 page whose like links like and unlike the
 * product on the server and animate the page, and whose product links open the product page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class CommunityProductRankActivityTest {

    @Rule
    public final Kit kit = new Kit();

    private StoreView store;
    private User user;

    @Before
    public void start() throws Exception {
        store = new StoreView(kit.server);
        user = Calls.login(kit.server, "13911119999");
    }

    @Test
    public void pageLinksLikeAndOpenProducts() throws Exception {
        Activity host = Calls.host();
        CommunityProductRankActivity.startActivity(host, kit.server.getBaseUrl() + "share/rank");
        CommunityProductRankActivity act = Calls.next(host);
        WebView web = Calls.find(act.getWindow().getDecorView(), WebView.class);
        // The shadow records the last url given to the WebView, so it later also catches the
        // javascript: calls the activity makes.
        assertEquals(kit.server.getBaseUrl() + "share/rank", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Returning true shows the client handled the link itself; like_state 0 means the product
        // is not liked yet, so this link likes product 2.
        assertTrue(client.shouldOverrideUrlLoading(web, "bantang://com.valrabex.BanTang/brand_product/like/click?id=2&like_state=0&pic="));
        assertTrue(Calls.waitUntil(() -> store.like(user.getUser_id(), "2") != null));
        // The animate call carries the product id 2 and the new state 1; the wait only gives it
        // time, the next line asserts it.
        Calls.waitUntil(() -> "javascript:productLikeAnimate(2,1)".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("javascript:productLikeAnimate(2,1)", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "bantang://com.valrabex.BanTang/brand_product/like/click?id=2&like_state=1&pic="));
        // like_state 1 marks the product as liked, so this link unlikes it and the stored like
        // goes back to null.
        assertTrue(Calls.waitUntil(() -> store.like(user.getUser_id(), "2") == null));

        // A product detail link is also consumed by the client and starts ProductDetailAct for the
        // id in the link.
        assertTrue(client.shouldOverrideUrlLoading(web, "bantang://com.valrabex.BanTang/product/detail?id=2"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailAct.class.getName(), next.getComponent().getClassName());
    }
}
