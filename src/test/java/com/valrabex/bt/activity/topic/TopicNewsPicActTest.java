/*
 * Tests the news-picture page opened through a scheme link for picture "3", against the Kit server
 * and logged in as a test account. The first test waits for a clickable view tagged with a
 * NewsProduct, then taps the like control and checks the stored like and the count shown. It then
 * opens the tagged product. The second test likes the picture through the API first, then checks
 * that the page shows one product and that a liker is drawn once scrolled to.
 */
package com.valrabex.bt.activity.topic;

import static com.valrabex.bt.server.Calls.call;
import static com.valrabex.bt.server.Calls.drawn;
import static com.valrabex.bt.server.Calls.host;
import static com.valrabex.bt.server.Calls.next;
import static com.valrabex.bt.server.Calls.settle;
import static com.valrabex.bt.server.Calls.shows;
import static com.valrabex.bt.server.Calls.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A news picture opened from its link (C7): liking it from the action bar is stored, a tagged
 * product opens its page, and the picture shows its product count and who liked it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicNewsPicActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void pictureIsLikedAndOpensItsProduct() throws Exception {
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // handleScheme must recognise the link and report true; the page is then built from the
        // intent it started.
        assertTrue(SchemeLauncher.handleScheme(home, "bantang://com.valrabex.BanTang/news_pic/detail?id=3"));
        TopicNewsPicAct act = Robolectric.buildActivity(TopicNewsPicAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View product = null;
        // Product tags load after the picture, so this polls up to 500 times for the first
        // clickable view tagged with a NewsProduct.
        for (int i = 0; i < 500 && product == null; i++) {
            settle(1);
            product = tagged(act.getWindow().getDecorView());
        }
        assertEquals("Chef knife", ((android.widget.TextView) product).getText().toString());
        act.findViewById(ViewIds.bz).performClick();
        settle(50);
        // Reads the picture back from the server, so the like is checked where it is stored.
        TopicNewsPic stored = Calls.call(TopicNewsPic.class, TopicApi.newsPicInfo("3"));
        assertTrue(stored.islike());
        // The expected text is built from the stored like count, so it must match whatever value
        // the like produced.
        assertTrue(Calls.shows(act.getWindow().getDecorView(), stored.getLikes() + " 人想要"));

        // The first product's tag starts selected; the product button opens it.
        act.findViewById(ViewIds.dJ).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailAct.class.getName(), next.getComponent().getClassName());
        // The button opens product "4", the picture's first product.
        assertEquals("4", next.getStringExtra("productId"));
    }

    @Test
    public void likedPictureShowsItsProductCountAndItsLikers() throws Exception {
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        // Likes the picture through the API before the page opens, so the page loads already liked
        // and with a liker to show.
        Calls.<String>call(String.class, TopicApi.likeNewsPic("3"));
        Activity home = host();
        assertTrue(SchemeLauncher.handleScheme(home, "bantang://com.valrabex.BanTang/news_pic/detail?id=3"));
        TopicNewsPicAct act = next(home);
        // The label carries a count of 1 in its parentheses.
        assertTrue(waitUntil(() -> shows(act.getWindow().getDecorView(), "哪有卖（1）")));
        // the likers row is below the picture: scrolled to, as one reads on
        View liker = ((ViewGroup) act.findViewById(ViewIds.dI)).getChildAt(0);
        // Scrolls the first liker into view; drawn is checked only after the scroll.
        liker.requestRectangleOnScreen(new Rect(0, 0, liker.getWidth(), liker.getHeight()), true);
        assertTrue(drawn(liker));
    }

    /**
     * Depth-first search for the first view that both carries a NewsProduct tag and has a click
     * listener; the result is null when none exists yet.
     */
    private static View tagged(View v) {
        if (v.getTag() instanceof NewsProduct && v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View p = tagged(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
