/*
 * Builds a likes history of seven products and one collected article for the logged-in account. It
 * then checks the profile's likes tab and the full product list that the tab links to. The first
 * test reaches the list through the tab's more row; the second opens the list directly for an
 * account with no liked products and expects the empty hint.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.TopicApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's likes (job K7): the profile's likes tab with products and articles, and the full liked-product list its "查看更多" row opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalLikeProductActTest extends LoggedInCase {

    @Test
    public void likesTabAndProductListShowWhatTheUserLiked() throws Exception {
        // Three new products are published and liked here; with the four seeded products liked
        // below, the account likes seven in all.
        for (int i = 0; i < 3; i++) {
            JSONObject added = call(JSONObject.class, TopicApi.publishProductPic("3", "https://shop.example.com/item/" + i, "", "Extra " + i, "9.00", "1"));
            call(Object.class, ProductApi.likeProduct(added.getString("id"), "", ""));
        }
        for (String id : new String[] {"1", "2", "3", "4"}) {
            call(Object.class, ProductApi.likeProduct(id, "", ""));
        }
        // Collecting article 2 puts an article on the likes tab, and its title is checked below.
        call(Object.class, TopicApi.collectTopic("2", ""));

        Intent intent = new Intent(BtApp.getAppContext(), PersonalAct.class).putExtra("userId", user.getUser_id());
        Activity profile = Robolectric.buildActivity(PersonalAct.class, intent).setup().get();
        // The tab's 单品 label shows once the likes have loaded.
        assertTrue(waitUntil(() -> shows(profile.getWindow().getDecorView(), "单品")));
        ListView list = findAll(profile, ListView.class).get(0);
        assertNotNull(row(list, "A calm bedroom corner"));

        // Seven liked products: the tab shows six and a "查看更多" row that opens them all.
        tap(textView(row(list, "查看更多"), "查看更多"));
        Activity products = next(profile);
        assertEquals(PersonalLikeProductAct.class, products.getClass());
        // The full list pairs products two to a row, so seven products make four rows: three full
        // rows and one row with a single product.
        assertTrue(waitUntil(() -> rowCount(products.getWindow().getDecorView()) == 4)); // seven products, two to a row
        // The seeded product's row shows its price with a yuan sign and two decimals.
        assertNotNull(textView(row(findAll(products, ListView.class).get(0), "Paper lamp"), "￥129.00"));
    }

    @Test
    public void aUserWithNoLikedProductsSeesTheEmptyHint() throws Exception {
        // The logged-in account has liked nothing in this test, so only the empty hint can appear.
        Intent intent = new Intent(BtApp.getAppContext(), PersonalLikeProductAct.class).putExtra("userId", user.getUser_id());
        Activity products = Robolectric.buildActivity(PersonalLikeProductAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(products.getWindow().getDecorView(), "该心愿单还未收藏任何单品")));
    }
}
