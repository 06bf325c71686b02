/*
 * Registers a phone account on the test server, saves that user in the account prefs, likes
 * product 1 and creates a Kitchen folder. It then opens the wish dialog for product 1 and taps the
 * Kitchen row. Finally it checks that the server's stored like of product 1 now carries that
 * folder's box id. The dialog's folder list and the move both finish asynchronously, so each wait
 * pumps the main looper in 10 ms steps for up to 500 rounds, about five seconds. findList walks
 * the dialog's view tree to reach its ListView.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valrabex.bt.server.Calls.call;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Putting a liked product into a wish folder (job D3): the dialog lists the user's folders from
 * the server and a tap on one moves the product there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ProductWishDialogActTest {

    /**
     * The rule supplies kit.server, the test server whose SMS codes, store and base URL the
     * assertions read.
     */
    @Rule
    public final Kit kit = new Kit();

    private static void waitFor(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tappedFolderReceivesTheLikedProduct() throws Exception {
        // The code is requested first; the registration on the next line reads this phone's code
        // back from the test server.
        call(String.class, UserApi.sendSmsCode("13911114444"));
        User user = call(User.class, UserApi.registerAccountByPhone("13911114444", kit.server.getSmsCode("13911114444", "1"), ""));
        // The user is saved before the like and folder calls below, and the like is later looked
        // up under this user's id.
        BtApp.getAccountPrefs().saveUser(user);
        call(Object.class, ProductApi.likeProduct("1", "", ""));
        // The new folder's box id is the value the like must end up carrying.
        EditBoxId box = call(EditBoxId.class, UserApi.editBoxInfo("Kitchen", "", ""));

        Product product = new Product();
        product.setId("1");
        product.setIslike(true);
        Intent intent = new Intent(BtApp.getAppContext(), ProductWishDialogAct.class);
        // The dialog gets type "2", an empty Folder and product 1 marked as liked.
        intent.putExtra("type", "2");
        intent.putExtra("folder", new Folder());
        intent.putExtra("product", product);
        ActivityController<ProductWishDialogAct> controller = Robolectric.buildActivity(ProductWishDialogAct.class, intent).setup();
        ProductWishDialogAct act = controller.get();

        ListView list = findList(act.getWindow().getDecorView());
        // Waits until the adapter holds at least two rows, pumping the main looper up to 500 times
        // at 10 ms each; the assertion below then requires exactly two.
        for (int i = 0; i < 500 && list.getAdapter().getCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        // populateItems lays the adapter's rows out as child views, so getChildAt can reach them.
        shadowOf(list).populateItems();
        View kitchenRow = null;
        // Keeps the row whose folder title reads exactly Kitchen; if no row matches, kitchenRow
        // stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(ViewIds.folderTitle);
            if ("Kitchen".contentEquals(title.getText())) {
                kitchenRow = list.getChildAt(i);
            }
        }
        kitchenRow.performClick();
        // The tap closes the dialog; the store is polled below for the move.
        assertTrue(act.isFinishing());

        JSONObject like = null;
        // Polls the store for this user's like of product 1 until its box_id equals the folder's;
        // after 500 rounds with no match the final assertion fails, or throws if no like was found
        // at all.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            like = kit.server.getStore().likeOf(user.getUser_id(), "1");
            if (like != null && box.getBox_id().equals(like.getString("box_id"))) {
                break;
            }
        }
        assertEquals(box.getBox_id(), like.getString("box_id"));
    }

    /**
     * Depth-first search that returns the first ListView it meets, or null when the tree holds
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
