package com.valrabex.bt.activity.wish;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** A folder of mine (job L3): its products, its category filter, and unliking the ticked ones in manage mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalWishDetailActTest extends LoggedInCase {

    private EditBoxId box;

    /** A folder "Kitchen" holding my likes of the Enamel cup and the Paper lamp, opened from my collection. */
    private Activity openFolder() throws Exception {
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
        assertTrue(shows(detail.getWindow().getDecorView(), "Enamel cup"));
        return detail;
    }

    @Test
    public void categoryPickedInTheFilterLeavesItsProductsOnly() throws Exception {
        Activity detail = openFolder();
        detail.findViewById(ViewIds.ll_category).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        Activity categories = Robolectric.buildActivity(PersonalWishDetailCategoryAct.class, asked).setup().get();
        assertTrue(waitUntil(() -> shows(categories.getWindow().getDecorView(), "Home")));
        tapRow(categories.getWindow().getDecorView(), "Home", false);
        shadowOf(detail).receiveResult(asked, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertTrue(waitUntil(() -> !shows(detail.getWindow().getDecorView(), "Enamel cup")));
        assertTrue(shows(detail.getWindow().getDecorView(), "Paper lamp"));
    }

    @Test
    public void tickedProductsAreUnlikedFromTheFolder() throws Exception {
        Activity detail = openFolder();
        textView(detail.getWindow().getDecorView(), "管理").performClick();
        View cell = (View) textView(detail.getWindow().getDecorView(), "Paper lamp").getParent();
        cell.findViewById(ViewIds.ivLikeCheck).performClick();
        detail.findViewById(ViewIds.tv_delete).performClick();
        tapInDialog("是的！");

        assertTrue(waitUntil(() -> folderOfLike("3") == null));
        assertEquals(box.getBox_id(), folderOfLike("2"));
        assertTrue(waitUntil(() -> !shows(detail.getWindow().getDecorView(), "Paper lamp")));
    }
}
