/*
 * Opens the KOL list through SchemeLauncher as the logged-in user that LoggedInCase supplies. The
 * tests check that a picture in the list opens its post detail, and that the follow icon in Mia's
 * row makes the logged-in user follow the user with id "2" on the test server.
 */
package com.valrabex.bt.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The KOL list (E8), opened from a link; a tap on a picture opens that post, a tap on the follow icon follows the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class KolListActTest extends LoggedInCase {

    /**
     * Both tests open the list the same way, through the link type "kol_list" with id "1".
     */
    private static Activity open() {
        return Calls.via(a -> SchemeLauncher.launchActivityForType(a, "kol_list", "1", "KOL", ""));
    }

    @Test
    public void listsTheActiveUsersAndOpensOne() throws Exception {
        Activity act = open();
        assertNotNull(Calls.waitText(act, "Mia"));
        act.findViewById(ViewIds.photo1).performClick();
        Activity post = Calls.next(act);
        assertEquals(PostDetailAct.class, post.getClass());
        assertNotNull(Calls.waitText(post, "New lamp on my desk."));
    }

    @Test
    public void followIconFollowsTheUser() throws Exception {
        Activity act = open();
        // The row is the direct parent of the name text, so the follow icon must lie under that
        // parent for findViewById to find it.
        View row = (View) Calls.waitText(act, "Mia").getParent();
        assertFalse(follows(user.getUser_id(), "2"));
        row.findViewById(ViewIds.follow).performClick();
        // The follow request is asynchronous, so waitUntil polls the server state instead of
        // asserting once.
        assertTrue(Calls.waitUntil(() -> follows(user.getUser_id(), "2")));
    }
}
