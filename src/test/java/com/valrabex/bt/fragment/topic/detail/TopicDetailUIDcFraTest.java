/*
 * Logs in through Calls, opens topic 1 with TopicDetailAct.launch from a host activity, and waits
 * for its product card to load. Tapping the card's like button must record the user's like of
 * product 1 on the server. Tapping the card's content must then start ProductDetailAct with "1" as
 * the productId extra.
 */
package com.valrabex.bt.fragment.topic.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.server.StoreView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Product cards inside a topic (job D7): the like button likes the product on the server, the
 * picture opens the product page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicDetailUIDcFraTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void productCardLikesAndOpensTheProduct() throws Exception {
        User user = Calls.login(kit.server, "13911112222");
        Activity host = Calls.host();
        TopicDetailAct.launch(host, "1");
        Activity act = Calls.next(host);
        View root = act.getWindow().getDecorView();
        assertTrue(Calls.waitUntil(() -> Calls.textView(root, "Double-wall mug") != null));
        // populateItems lays out the list's rows, so the card views exist for the findViewById
        // calls below.
        shadowOf(Calls.find(root, ListView.class)).populateItems();
        View card = root.findViewById(ViewIds.llLeftItem);

        card.findViewById(ViewIds.likeButton).performClick();
        // The check polls because the like reaches the server after the click returns. StoreView
        // reads the server's like record, which is null until the like exists.
        assertTrue(Calls.waitUntil(() -> new StoreView(kit.server).like(user.getUser_id(), "1") != null));

        card.findViewById(ViewIds.productContent).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("productId"));
    }
}
