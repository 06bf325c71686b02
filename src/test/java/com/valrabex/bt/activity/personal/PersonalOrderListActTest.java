/*
 * Follows the orders entry of the me tab to the order list and taps one shop's row. The row must
 * start the in-app browser on that shop's order page, which is checked through the started
 * intent's class and its URL.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.server.LoggedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My shop orders (job K10): the me tab's orders entry lists the shops, a row opens its order page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalOrderListActTest extends LoggedInCase {

    @Test
    public void orderRowOpensTheShopsOrderPage() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        // The me tab is ready once it shows the account's name; the entry is tapped only after
        // that.
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "user6666")));
        main.findViewById(ViewIds.orderEntry).performClick();
        Activity orders = next(main);
        assertTrue(orders instanceof PersonalOrderListAct);
        assertTrue(waitUntil(() -> shows(orders.getWindow().getDecorView(), "京东订单")));
        ((android.view.View) textView(orders.getWindow().getDecorView(), "京东订单").getParent()).performClick();
        // The click went to the label's parent because the label sits inside the clickable row;
        // the intent that click started is taken here.
        Intent page = shadowOf(orders).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // toUri(0) flattens the whole intent, extras included, so the host check finds the page
        // address wherever the intent carries it.
        assertTrue(page.toUri(0).contains("home.m.jd.com"));
    }
}
