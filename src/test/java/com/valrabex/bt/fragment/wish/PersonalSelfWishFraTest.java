/*
 * Checks that deleting a wish folder from the collection screen moves its liked product back into
 * the default folder. The test first builds server state through Calls.call: it likes product 2,
 * creates a folder and moves the like into it. It then opens PersonalLikeAct for the logged-in
 * user and deletes the folder through a long press and the dialog that follows.
 */
package com.valrabex.bt.fragment.wish;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.personal.PersonalLikeAct;
import com.valrabex.bt.activity.wish.PersonalWishEditAct;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My wish folders (job L1): the list, a new folder, and deleting a folder while keeping its products. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalSelfWishFraTest extends LoggedInCase {

    @Test
    public void deletingFolderKeepsItsProductsInTheDefaultFolder() throws Exception {
        // Calls.call returns null when the request fails, and the result is ignored here, so the
        // folderOfLike assertion below is what confirms the setup worked.
        call(Object.class, ProductApi.likeProduct("2", "", ""));
        EditBoxId box = call(EditBoxId.class, UserApi.editBoxInfo("Kitchen", "", ""));
        call(Object.class, UserApi.moveLikesToBox(box.getBox_id(), "2"));
        // Without this check the test could pass trivially, because the product might already sit
        // in the default folder.
        assertEquals(box.getBox_id(), folderOfLike("2"));

        Intent intent = new Intent(BtApp.getAppContext(), PersonalLikeAct.class).putExtra("userId", user.getUser_id());
        Activity collection = Robolectric.buildActivity(PersonalLikeAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(collection.getWindow().getDecorView(), "Kitchen")));
        // rowCount returns -1 when no shown list or adapter exists, so this assertion also fails
        // if the list never bound.
        assertEquals(2, rowCount(collection.getWindow().getDecorView())); // [Default, Kitchen] [new folder]

        // tapRow climbs from the text view that reads exactly this name to its nearest
        // long-clickable ancestor, and long-presses that ancestor to open the dialog tapped next.
        tapRow(collection.getWindow().getDecorView(), "Kitchen", true);
        tapInDialog("将单品移动至我的喜欢");
        // waitUntil idles the main looper in 20 ms steps for up to 500 tries, which gives the
        // server delete and the list refresh time to finish.
        assertTrue(waitUntil(() -> storedFolder(box.getBox_id()) == null));
        assertTrue(waitUntil(() -> rowCount(collection.getWindow().getDecorView()) == 1));
        // folderOfLike is read again after the delete, so this checks where the product landed,
        // not only that the folder vanished.
        assertTrue(storedFolder(folderOfLike("2")).getBooleanValue("is_default"));
    }
}
