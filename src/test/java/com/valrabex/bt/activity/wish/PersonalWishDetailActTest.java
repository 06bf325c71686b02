/*
 * Checks one of the user's own wish folders in PersonalWishDetailAct. openFolder seeds two liked
 * products into a new folder and reaches that folder through the collection page. The tests then
 * filter the folder by category, unlike the ticked product, or move it to another folder. The
 * unlike and move tests check both the on-screen list and the server's record of which folder
 * holds each like, and the box field kept by openFolder lets them compare folder ids.
 */
package com.valrabex.bt.activity.wish;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalLikeAct;
import com.valrabex.bt.adapter.favorite.PersonalLikeProductAdapter;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A folder of mine (job L3): its products, its category filter, and unliking or moving the ticked ones in manage mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalWishDetailActTest extends LoggedInCase {

    /**
     * The field is set by openFolder and stays null until that runs, so the tests read it only
     * after opening the folder.
     */
    private EditBoxId box;

    /** A folder "Kitchen" holding my likes of products 2 (Enamel cup) and 3 (Paper lamp), opened from my collection. */
    private Activity openFolder() throws Exception {
        call(Object.class, ProductApi.likeProduct("2", "", ""));
        call(Object.class, ProductApi.likeProduct("3", "", ""));
        box = call(EditBoxId.class, UserApi.editBoxInfo("Kitchen", "", ""));
        // Both ids go in one comma-separated string, so both likes land in the folder and the
        // count reads two.
        call(Object.class, UserApi.moveLikesToBox(box.getBox_id(), "2,3"));

        Intent intent = new Intent(BtApp.getAppContext(), PersonalLikeAct.class).putExtra("userId", user.getUser_id());
        Activity collection = Robolectric.buildActivity(PersonalLikeAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(collection.getWindow().getDecorView(), "Kitchen")));
        tapRow(collection.getWindow().getDecorView(), "Kitchen", false);
        Activity detail = next(collection);
        assertTrue(detail instanceof PersonalWishDetailAct);
        // The check waits for the second product because the list loads from the server after
        // setup; once it is there, the count text is checked at once.
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "Paper lamp")));
        assertTrue(shows(detail.getWindow().getDecorView(), "收藏 2 个单品"));
        return detail;
    }

    /** The folder in manage mode with the lamp, the second row, ticked. */
    private Activity openKitchenAndTickTheLamp() throws Exception {
        Activity detail = openFolder();
        textView(detail.getWindow().getDecorView(), "管理").performClick();
        // The title's parent is taken as the row cell, so the check box found inside it belongs to
        // the lamp's row.
        View cell = (View) textView(detail.getWindow().getDecorView(), "Paper lamp").getParent();
        cell.findViewById(ViewIds.ivLikeCheck).performClick();
        return detail;
    }

    /** The titles of the products the folder's list holds. */
    private static List<String> products(Activity detail) {
        // The list has header views, so its adapter is a HeaderViewListAdapter that wraps the
        // PersonalLikeProductAdapter. If the list were not wrapped this way, the cast below would
        // throw.
        ListAdapter a = find(detail.getWindow().getDecorView(), ListView.class).getAdapter();
        List<String> titles = new ArrayList<>();
        // The titles come from the adapter's data and not from the views, so rows that have not
        // been laid out still count.
        for (PersonalLikeProduct p : ((PersonalLikeProductAdapter) ((HeaderViewListAdapter) a).getWrappedAdapter()).getData()) {
            titles.add(p.getTitle());
        }
        return titles;
    }

    @Test
    public void categoryPickedInTheFilterLeavesItsProductsOnly() throws Exception {
        Activity detail = openFolder();
        detail.findViewById(ViewIds.ll_category).performClick();
        // Tapping the filter starts the category picker. The test builds that picker from the same
        // intent and later hands its result back by hand.
        Intent asked = shadowOf(detail).getNextStartedActivity();
        Activity categories = Robolectric.buildActivity(PersonalWishDetailCategoryAct.class, asked).setup().get();
        assertTrue(waitUntil(() -> shows(categories.getWindow().getDecorView(), "Home")));
        tapRow(categories.getWindow().getDecorView(), "Home", false);
        // The picker's result code and intent are passed to the detail page as if the picker had
        // returned, so the detail page applies the chosen category.
        shadowOf(detail).receiveResult(asked, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        // The cup must leave the list while the lamp stays, which shows the filter kept only the
        // products of the category that was picked.
        assertTrue(waitUntil(() -> !shows(detail.getWindow().getDecorView(), "Enamel cup")));
        assertTrue(shows(detail.getWindow().getDecorView(), "Paper lamp"));
    }

    @Test
    public void tickedProductsAreUnlikedFromTheFolder() throws Exception {
        Activity detail = openKitchenAndTickTheLamp();
        detail.findViewById(ViewIds.tv_delete).performClick();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是的！").performClick();

        // one main-thread step at a time, to see the list right after the answer, before it is fetched again:
        // the ticked row goes, the other stays
        for (int i = 0; i < 5000 && products(detail).size() == 2; i++) {
            // Each pass sleeps 1 ms and runs one main-thread task. The loop stops once the list
            // drops below two rows, or after 5000 passes.
            Thread.sleep(1);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Only the cup remains in the adapter's data, so the ticked row, and only that row, was
        // removed.
        assertEquals(Arrays.asList("Enamel cup"), products(detail));
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "收藏 1 个单品")));
        // On the server no folder is found for the lamp's like, while the cup's like still sits in
        // the Kitchen folder.
        assertNull(folderOfLike("3"));
        assertEquals(box.getBox_id(), folderOfLike("2"));
    }

    @Test
    public void tickedProductsMoveToAnotherFolderAndTheCountFollows() throws Exception {
        Activity detail = openKitchenAndTickTheLamp();
        // The Shelf folder is created after the detail page has loaded, and the tap below is
        // retried inside waitUntil until the picker lists it.
        EditBoxId shelf = call(EditBoxId.class, UserApi.editBoxInfo("Shelf", "", ""));
        detail.findViewById(ViewIds.tv_move).performClick();
        Activity dialog = next(detail);
        assertTrue(waitUntil(() -> tapRow(dialog.getWindow().getDecorView(), "Shelf", false)));

        // Three checks follow in order: the server now files the lamp's like under Shelf, the
        // count drops to one, and the lamp leaves the list.
        assertTrue(waitUntil(() -> shelf.getBox_id().equals(folderOfLike("3"))));
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "收藏 1 个单品")));
        assertTrue(waitUntil(() -> !shows(detail.getWindow().getDecorView(), "Paper lamp")));
    }
}
