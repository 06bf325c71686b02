/*
 * Reaches the folder editor the way the older profile does. A liked product is put in the default
 * folder, the account's own profile is opened, and the create entry on its wish page is tapped.
 * The editor must learn that the default folder holds a like before it saves, so the move screen
 * opens after the new folder is saved. Ticking the product and tapping the move button moves the
 * like into the new folder, whose stored title is then checked.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.R;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older folder editor, opened from the create entry of the older profile's wish tab: the new
 * folder is saved on the server and, as the default folder holds a liked product, the move screen
 * follows and moves the ticked product into it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class WishEditActTest extends LoggedInCase {

    @Test
    public void createdFolderTakesTheTickedProductOfTheDefaultFolder() throws Exception {
        call(Object.class, ProductApi.likeProduct("3", "", ""));
        String defaultBox = folderOfLike("3");

        // via opens the profile from a host activity through its launch method, here with the
        // logged-in account's own id and nickname.
        Activity profile = via(h -> OtherPersonalAct.launch(h, user.getUser_id(), user.getNickname(), ""));
        ((ViewPager) profile.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the profile's pager is the wish tab, and its create entry must be shown before
        // it is tapped.
        assertTrue(waitUntil(() -> shownById(profile.getWindow().getDecorView(), ViewIds.createFolderView) != null));
        tap(shownById(profile.getWindow().getDecorView(), ViewIds.createFolderView));

        Activity edit = next(profile);
        assertTrue(edit instanceof WishEditAct);
        // moveLikesPending is read directly from the editor; the test waits until it is true
        // before confirming, so the move screen follows the save.
        assertTrue(waitUntil(() -> ((WishEditAct) edit).moveLikesPending));
        ((EditText) edit.findViewById(IdRes.title_edit)).setText("Desk");
        textView(edit.getWindow().getDecorView(), "确认").performClick();
        assertTrue(waitUntil(edit::isFinishing));

        Activity move = next(edit);
        assertTrue(move instanceof MoveLikesProductAct);
        assertTrue(waitUntil(() -> shows(move.getWindow().getDecorView(), "Paper lamp")));
        View cell = (View) textView(move.getWindow().getDecorView(), "Paper lamp").getParent();
        cell.findViewById(ViewIds.ivLikeCheck).performClick();
        moveButton(move.getWindow().getDecorView()).performClick();
        assertTrue(waitUntil(() -> !defaultBox.equals(folderOfLike("3"))));
        // The like's new folder is looked up in the store to show that it is the folder just
        // created with the title Desk.
        assertEquals("Desk", storedFolder(folderOfLike("3")).getString("title"));
        assertTrue(waitUntil(move::isFinishing));
    }

    /**
     * Depth-first search, root first, for the view whose click listener is a
     * MoveButtonClickListener, returning null if there is none; the button is found by its
     * listener type rather than by id or text.
     */
    private static View moveButton(View root) {
        if (shadowOf(root).getOnClickListener() instanceof MoveButtonClickListener) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = moveButton(((ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
