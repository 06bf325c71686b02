/*
 * Tests how AliBaichuanUtil routes buy taps and how TradeCallback reports a paid order. Each test
 * gets a Kit server, a StoreView over its store, a logged-in user and a host activity. buy()
 * always uses product id "2" and the same shop URL, and returns the activity the tap started, or
 * null. The tap and order tests then read likes and order logs back from the server.
 */
package com.valrabex.bt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.activity.product.ProductBuyActivity;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.server.StoreView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The buy rules (job D4): which items go to the trade SDK and which to the shop page; the third
 * buy tap on a product counts as a like; a paid order (set paid from this test) is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class AliBaichuanUtilTest {

    @Rule
    public final Kit kit = new Kit();

    private StoreView store;
    private User user;
    private Activity act;

    @Before
    public void start() throws Exception {
        store = new StoreView(kit.server);
        user = Calls.login(kit.server, "13911113333");
        act = Calls.host();
    }

    private Intent buy(String itemId, String platform) {
        // Returns null when the tap started no activity from the host.
        AliBaichuanUtil.showProductInfoDetail(act, itemId, "2", platform, "https://shop.example.com/x", "Enamel cup");
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void onlyTaobaoAndTmallItemsGoToTheTradePage() {
        // Item "1002" starts nothing here under platforms "1" and "2", while platform "3" opens
        // ProductBuyActivity with the shop URL; an item id of "0" or empty starts an activity even
        // under "1" and "2".
        assertNull(buy("1002", "1"));
        assertNull(buy("1002", "2"));
        Intent page = buy("1002", "3");
        assertEquals(ProductBuyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example.com/x", page.getStringExtra("url"));
        assertNotNull(buy("0", "1"));
        assertNotNull(buy("", "2"));
    }

    @Test
    public void thirdBuyTapOnAProductLikesIt() throws Exception {
        buy("1002", "1");
        buy("1002", "1");
        // After two taps, 30 settle rounds give any like request time to arrive, so the null below
        // means no like was made.
        Calls.settle(30);
        assertNull(store.like(user.getUser_id(), "2"));
        buy("1002", "1");
        // The third tap on product "2" makes the like, and waitUntil polls until the server has
        // it.
        assertTrue(Calls.waitUntil(() -> store.like(user.getUser_id(), "2") != null));
        buy("1002", "1");
        Calls.settle(30);
        // A fourth tap still logs no order callback, so taps alone never report orders.
        assertTrue(store.logs("order/baichuanCallBack").isEmpty());
    }

    @Test
    public void paidOrderIsReported() throws Exception {
        TradeResult paid = new TradeResult();
        // One paid order, id 77; onPaySuccess is called directly, with no SDK flow behind it.
        paid.paySuccessOrders = Arrays.asList(77L);
        new TradeCallback(act, "1002", "2").onPaySuccess(paid);
        assertTrue(Calls.waitUntil(() -> !store.logs("order/baichuanCallBack").isEmpty()));
        List<JSONObject> orders = store.logs("order/baichuanCallBack");
        assertEquals(user.getUser_id(), orders.get(0).getString("user_id"));
        assertEquals("2", orders.get(0).getString("product_id"));
        assertEquals("1002", orders.get(0).getString("item_id"));
        // The paid order ids are sent as a JSON array, so a single 77 reads back as "[77]".
        assertEquals("[77]", orders.get(0).getString("out_trade_no"));
    }
}
