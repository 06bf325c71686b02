/*
 * Publishes product comments through ProductCommentPublishAct for a user registered against the
 * Kit server. start() registers a new phone account through UserApi with the SMS code read back
 * from the server, and saves the user. Tests open the screen with a "productId" extra and find the
 * result by product and text in the store's comments. The second test destroys a screen with text
 * left in it, then checks that the text comes back for the same product only.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valrabex.bt.server.Calls.call;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductCommentPublishAct;
import com.valrabex.bt.user.UserApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Commenting on a product (job D5): the text is sent and stored on the product; a text left
 * unsent is kept as a draft for the next time the box opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ProductCommentPublishActTest {

    @Rule
    public final Kit kit = new Kit();

    private User user;

    @Before
    public void start() throws Exception {
        // The code must be requested first, because getSmsCode reads back the code the server
        // issued for that phone. The Kit rule has already started the server at this point.
        call(String.class, UserApi.sendSmsCode("13911115555"));
        user = call(User.class, UserApi.registerAccountByPhone("13911115555", kit.server.getSmsCode("13911115555", "1"), ""));
        BtApp.getAccountPrefs().saveUser(user);
    }

    /**
     * setup() brings the activity to resumed. Returning the controller lets a test drive the later
     * lifecycle steps.
     */
    private static ActivityController<ProductCommentPublishAct> open(String productId) {
        Intent intent = new Intent(BtApp.getAppContext(), ProductCommentPublishAct.class);
        intent.putExtra("productId", productId);
        return Robolectric.buildActivity(ProductCommentPublishAct.class, intent).setup();
    }

    /**
     * Matches on object_id and on the "conent" field. Null comes back when no stored comment
     * matches.
     */
    private JSONObject commentOn(String productId, String text) {
        for (JSONObject c : kit.server.getStore().comments.values()) {
            if (productId.equals(c.getString("object_id")) && text.equals(c.getString("conent"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void publishedCommentIsStoredOnTheProduct() throws Exception {
        ProductCommentPublishAct act = open("1").get();
        ((EditText) act.findViewById(ViewIds.et_comment)).setText("Nice teapot");
        act.findViewById(ViewIds.fl_submit).performClick();
        // Up to 500 rounds of 10 ms sleep plus idle let the send finish and the screen close.
        for (int i = 0; i < 500 && !act.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(act.isFinishing());
        JSONObject stored = commentOn("1", "Nice teapot");
        assertEquals(user.getUser_id(), stored.getString("user_id"));
        // The stored type_id for a product comment is "2".
        assertEquals("2", stored.getString("type_id"));
    }

    @Test
    public void unsentTextComesBackAsDraft() throws Exception {
        ActivityController<ProductCommentPublishAct> first = open("1");
        ((EditText) first.get().findViewById(ViewIds.et_comment)).setText("half a thought");
        // Takes the screen through pause, stop and destroy without sending, so the typed text is
        // left as a draft.
        first.pause().stop().destroy();

        ProductCommentPublishAct again = open("1").get();
        assertEquals("half a thought", ((EditText) again.findViewById(ViewIds.et_comment)).getText().toString());
        // Product "2" opens empty, so drafts are kept per product. The draft is never stored on
        // the server as a comment.
        ProductCommentPublishAct other = open("2").get();
        assertEquals("", ((EditText) other.findViewById(ViewIds.et_comment)).getText().toString());
        assertEquals(null, commentOn("1", "half a thought"));
    }
}
