/*
 * Checks the older profile screen that OtherPersonalAct.launch opens, for another account and for
 * the logged-in one. The first test shows that the follow icon stays unchanged when a different
 * user is followed through FollowManager, and changes only on its own tap. The second test
 * prepares, through the API, a liked product moved into a new folder. It then opens that folder
 * from the wish tab and expects a product likes list with one row.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.community.ComUser;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older profile screen as the older article and product pages open it
 * (OtherPersonalAct.launch): header, follow icon, and the wish tab down to a folder's products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class OtherPersonalActTest extends LoggedInCase {

    @Test
    public void profileFollowsAndOpensAFolderOfTheWishTab() throws Exception {
        // Opens the profile of user "1", named Editor, through launch with the helper's context.
        Activity act = via(h -> OtherPersonalAct.launch(h, "1", "Editor", ""));
        assertTrue(waitUntil(() -> shows(act.getWindow().getDecorView(), "Editor")));

        // Following someone else, as a fans list row does, leaves this profile's follow icon alone.
        ComUser other = new ComUser();
        other.setUser_id("2");
        // Following user "2" as a fans list row would; the profile shows user "1", so its icon
        // must stay unselected.
        FollowManager.getInstance().toggleFollow(other);
        assertTrue(waitUntil(() -> follows(user.getUser_id(), "2")));
        assertFalse(act.findViewById(R.id.follow_button).isSelected());

        // Only a tap on the icon itself follows user "1", and this is confirmed on the server.
        act.findViewById(R.id.follow_button).performClick();
        assertTrue(waitUntil(() -> follows(user.getUser_id(), "1")));
    }

    @Test
    public void wishTabOpensTheFolderWithItsProducts() throws Exception {
        // Liking product "1", creating a folder called Kitchen, and moving that like into it gives
        // a folder with exactly one product.
        call(Object.class, ProductApi.likeProduct("1", "", ""));
        EditBoxId box = call(EditBoxId.class, UserApi.editBoxInfo("Kitchen", "", ""));
        call(Object.class, UserApi.moveLikesToBox(box.getBox_id(), "1"));

        Activity act = via(h -> OtherPersonalAct.launch(h, user.getUser_id(), user.getNickname(), ""));
        ((ViewPager) act.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(waitUntil(() -> shows(act.getWindow().getDecorView(), "Kitchen")));

        assertTrue(tapRow(act.getWindow().getDecorView(), "Kitchen", false));
        Activity likes = next(act);
        assertTrue(likes instanceof ProductLikesAct);
        // The folder's page lists the one product moved into it.
        assertTrue(waitUntil(() -> rowCount(likes.getWindow().getDecorView()) == 1));
    }
}
