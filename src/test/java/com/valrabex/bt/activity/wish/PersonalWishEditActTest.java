/*
 * Seeds one liked product and an extra empty folder, opens the collection page and taps its
 * create-folder cell. It fills in a title and a description in PersonalWishEditAct and submits
 * them. It then checks that the edit page finishes, that the server stored a folder with those
 * fields, that PersonalMoveLikesProductAct starts next, and that the collection lists the new
 * folder.
 */
package com.valrabex.bt.activity.wish;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalLikeAct;
import com.valrabex.bt.activity.personal.PersonalMoveLikesProductAct;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Creating a wish folder (job L2) from the folder list's "new folder" cell; the move step offers the default folder's likes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalWishEditActTest extends LoggedInCase {

    @Test
    public void newFolderIsSavedListedAndOffersToMoveLikes() throws Exception {
        // The like gives the move step something to offer.
        call(Object.class, ProductApi.likeProduct("2", "", ""));
        call(Object.class, UserApi.editBoxInfo("Kitchen", "", "")); // an empty folder besides the default one
        Intent intent = new Intent(BtApp.getAppContext(), PersonalLikeAct.class).putExtra("userId", user.getUser_id());
        Activity collection = Robolectric.buildActivity(PersonalLikeAct.class, intent).setup().get();
        // The check waits because the create-folder cell appears only after the folder list has
        // loaded.
        assertTrue(waitUntil(() -> shownById(collection.getWindow().getDecorView(), ViewIds.createFolderView) != null));
        tap(shownById(collection.getWindow().getDecorView(), ViewIds.createFolderView));

        Activity edit = next(collection);
        assertTrue(edit instanceof PersonalWishEditAct);
        assertTrue(waitUntil(() -> shows(edit.getWindow().getDecorView(), "下一步")));
        ((EditText) edit.findViewById(ViewIds.etWishTitle)).setText("Bedroom");
        ((EditText) edit.findViewById(ViewIds.etWishDesc)).setText("soft things");
        textView(edit.getWindow().getDecorView(), "下一步").performClick();

        assertTrue(waitUntil(edit::isFinishing));
        // The new folder's id is never handed to the test, so ids from 1 to 1999 are probed in
        // turn until a stored folder titled "Bedroom" turns up. If none does, saved stays null and
        // the assertion below fails.
        JSONObject saved = null;
        for (int id = 1; id < 2000 && saved == null; id++) {
            JSONObject f = storedFolder(String.valueOf(id));
            saved = f != null && "Bedroom".equals(f.getString("title")) ? f : null;
        }
        assertTrue(saved != null && "soft things".equals(saved.getString("desc")));
        // next(edit) reads the activity that the edit page started before it finished.
        assertTrue(next(edit) instanceof PersonalMoveLikesProductAct);
        assertTrue(waitUntil(() -> shows(collection.getWindow().getDecorView(), "Bedroom")));
    }
}
