/*
 * Sets up two liked products in the default folder and a new empty folder, then opens the move
 * screen directly with both folders as intent extras. Ticking one product and confirming must move
 * only that like to the new folder, after which the screen closes.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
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

/** Moving ticked liked products from one folder into another (job L7), as the new-folder screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalMoveLikesProductActTest extends LoggedInCase {

    @Test
    public void tickedProductsMoveToTheNewFolder() throws Exception {
        call(Object.class, ProductApi.likeProduct("2", "", ""));
        call(Object.class, ProductApi.likeProduct("3", "", ""));
        // The default folder is read from where the first like landed; both likes start there.
        String defaultBox = folderOfLike("2");
        EditBoxId bedroom = call(EditBoxId.class, UserApi.editBoxInfo("Bedroom", "", ""));
        // The source folder needs only its box id here; the target folder also gets its title.
        Folder from = new Folder();
        from.setBox_id(defaultBox);
        Folder to = new Folder();
        to.setBox_id(bedroom.getBox_id());
        to.setTitle("Bedroom");

        Intent intent = new Intent(BtApp.getAppContext(), PersonalMoveLikesProductAct.class)
                .putExtra("folder", from).putExtra("newFolder", to);
        Activity act = Robolectric.buildActivity(PersonalMoveLikesProductAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(act.getWindow().getDecorView(), "Paper lamp")));
        android.view.View cell = (android.view.View) textView(act.getWindow().getDecorView(), "Paper lamp").getParent();
        // The tick sits in the same cell as the product title, so it is found through the title's
        // parent.
        cell.findViewById(com.valrabex.bt.ViewIds.ivLikeCheck).performClick();
        // The selected counter shows one ticked product right after the tap, with no wait.
        assertTrue(shows(act.getWindow().getDecorView(), "已选1个单品"));
        textView(act.getWindow().getDecorView(), "完成").performClick();

        // Product 3, the one titled Paper lamp, must end up in the new folder while product 2
        // stays in the default one.
        assertTrue(waitUntil(() -> bedroom.getBox_id().equals(folderOfLike("3"))));
        assertEquals(defaultBox, folderOfLike("2"));
        assertTrue(waitUntil(act::isFinishing));
    }
}
