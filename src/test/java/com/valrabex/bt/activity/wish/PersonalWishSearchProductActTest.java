/*
 * Seeds a folder that holds two liked products, then opens PersonalWishDetailAct straight from an
 * intent that carries a Folder built by hand. It follows the folder's search bar to
 * PersonalWishSearchProductAct. Typing "lamp" and pressing Enter must show the lamp and not the
 * cup, even though both are in the folder.
 */
package com.valrabex.bt.activity.wish;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching the products of one folder by keyword (job L4), from the folder's search bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalWishSearchProductActTest extends LoggedInCase {

    @Test
    public void keywordFindsMatchingProductsOfTheFolder() throws Exception {
        call(Object.class, ProductApi.likeProduct("2", "", ""));
        call(Object.class, ProductApi.likeProduct("3", "", ""));
        EditBoxId box = call(EditBoxId.class, UserApi.editBoxInfo("Kitchen", "", ""));
        call(Object.class, UserApi.moveLikesToBox(box.getBox_id(), "2,3"));
        // Only the id and the title are set, and this Folder is what the detail page receives
        // here, instead of the page being reached through the collection.
        Folder folder = new Folder();
        folder.setBox_id(box.getBox_id());
        folder.setTitle("Kitchen");

        Intent intent = new Intent(BtApp.getAppContext(), PersonalWishDetailAct.class)
                .putExtra("folder", folder).putExtra("userId", user.getUser_id());
        Activity detail = Robolectric.buildActivity(PersonalWishDetailAct.class, intent).setup().get();
        // The check waits until the folder's products have loaded, so the search starts from a
        // filled page.
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "Paper lamp")));
        tap(shownById(detail.getWindow().getDecorView(), ViewIds.ll_search));
        Activity search = next(detail);
        assertTrue(search instanceof PersonalWishSearchProductAct);

        EditText input = (EditText) search.findViewById(ViewIds.searchInput);
        input.setText("lamp");
        // Both a down and an up Enter event are sent, as a real key press would send them, to fire
        // the input's search action.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(waitUntil(() -> shows(search.getWindow().getDecorView(), "Paper lamp")));
        // The cup's absence is checked only after the lamp has appeared, so an empty,
        // still-loading list cannot pass it.
        assertFalse(shows(search.getWindow().getDecorView(), "Enamel cup"));
    }
}
