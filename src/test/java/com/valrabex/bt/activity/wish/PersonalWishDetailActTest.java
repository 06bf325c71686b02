package com.valrabex.bt.activity.wish;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalLikeAct;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A folder of mine (job L3): its products, and unliking or moving the ticked ones in manage mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalWishDetailActTest extends LoggedInCase {

    private EditBoxId box;

    /** Opens the folder "Kitchen", which holds products 2 (Enamel cup) and 3 (Paper lamp), and ticks the cup in manage mode. */
    private Activity openKitchenAndTickTheCup() throws Exception {
        call(Object.class, ProductApi.likeProduct("2", "", ""));
        call(Object.class, ProductApi.likeProduct("3", "", ""));
        box = call(EditBoxId.class, UserApi.editBoxInfo("Kitchen", "", ""));
        call(Object.class, UserApi.moveLikesToBox(box.getBox_id(), "2,3"));

        Intent intent = new Intent(BtApp.getAppContext(), PersonalLikeAct.class).putExtra("userId", user.getUser_id());
        Activity collection = Robolectric.buildActivity(PersonalLikeAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(collection.getWindow().getDecorView(), "Kitchen")));
        tapRow(collection.getWindow().getDecorView(), "Kitchen", false);
        Activity detail = next(collection);
        assertTrue(detail instanceof PersonalWishDetailAct);
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "Paper lamp")));
        assertTrue(shows(detail.getWindow().getDecorView(), "收藏 2 个单品"));

        textView(detail.getWindow().getDecorView(), "管理").performClick();
        View cell = (View) textView(detail.getWindow().getDecorView(), "Enamel cup").getParent();
        cell.findViewById(ViewIds.ivLikeCheck).performClick();
        return detail;
    }

    @Test
    public void tickedProductsAreUnlikedFromTheFolder() throws Exception {
        Activity detail = openKitchenAndTickTheCup();
        detail.findViewById(ViewIds.tv_delete).performClick();
        tapInDialog("是的！");

        // at once, before the list is fetched again: the ticked row goes, the other stays
        assertTrue(waitUntil(() -> !shows(detail.getWindow().getDecorView(), "Enamel cup")));
        assertTrue(shows(detail.getWindow().getDecorView(), "Paper lamp"));
        assertTrue(shows(detail.getWindow().getDecorView(), "收藏 1 个单品"));
        assertNull(folderOfLike("2"));
        assertEquals(box.getBox_id(), folderOfLike("3"));
    }

    @Test
    public void tickedProductsMoveToAnotherFolderAndTheCountFollows() throws Exception {
        Activity detail = openKitchenAndTickTheCup();
        EditBoxId shelf = call(EditBoxId.class, UserApi.editBoxInfo("Shelf", "", ""));
        detail.findViewById(ViewIds.tv_move).performClick();
        Activity dialog = next(detail);
        assertTrue(waitUntil(() -> tapRow(dialog.getWindow().getDecorView(), "Shelf", false)));

        assertTrue(waitUntil(() -> shelf.getBox_id().equals(folderOfLike("2"))));
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "收藏 1 个单品")));
        assertTrue(waitUntil(() -> !shows(detail.getWindow().getDecorView(), "Enamel cup")));
    }
}
