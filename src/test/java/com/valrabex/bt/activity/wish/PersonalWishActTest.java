/*
 * Builds a folder that belongs to one user, then logs in as a second account and opens the owner's
 * folder list by the owner's user id. A visitor must see the folder by its title and, after
 * tapping it, the product inside it in PersonalWishDetailAct. The like, the folder and the move
 * all happen before logInAs, so all three belong to the owner.
 */
package com.valrabex.bt.activity.wish;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another user's wish folders and the products of one of them (job L6). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalWishActTest extends LoggedInCase {

    @Test
    public void visitorSeesTheOwnersFoldersAndTheirProducts() throws Exception {
        call(Object.class, ProductApi.likeProduct("4", "", ""));
        EditBoxId box = call(EditBoxId.class, UserApi.editBoxInfo("Knives", "", ""));
        // The like of product 4 moves into the new folder, and the detail page is expected to show
        // it as "Chef knife".
        call(Object.class, UserApi.moveLikesToBox(box.getBox_id(), "4"));
        // The owner's id is read before logInAs replaces the current user, so the intent below
        // still targets the owner.
        String owner = user.getUser_id();
        logInAs("13800000002", "secret2");

        Intent intent = new Intent(BtApp.getAppContext(), PersonalWishAct.class).putExtra("userId", owner);
        Activity folders = Robolectric.buildActivity(PersonalWishAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(folders.getWindow().getDecorView(), "Knives")));
        tapRow(folders.getWindow().getDecorView(), "Knives", false);
        Activity detail = next(folders);
        assertTrue(detail instanceof PersonalWishDetailAct);
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "Chef knife")));
    }
}
