/*
 * Opens the following and fans lists from the header counts of user "2"'s profile. Each tap starts
 * a new activity, which the test gets with next. It checks which users each list shows: the
 * following list must include Editor and Leo, and the fans list Leo but not Editor.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.server.LoggedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's following and fans lists (job K6), opened from the counts of the profile header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalFollowActTest extends LoggedInCase {

    @Test
    public void profileCountsOpenFollowingAndFansLists() throws Exception {
        Intent intent = new Intent(BtApp.getAppContext(), PersonalAct.class).putExtra("userId", "2");
        Activity profile = Robolectric.buildActivity(PersonalAct.class, intent).setup().get();
        // The header's counts are tapped only after the profile has loaded, which the name Mia
        // showing marks.
        assertTrue(waitUntil(() -> shows(profile.getWindow().getDecorView(), "Mia")));

        profile.findViewById(ViewIds.llFollow).performClick();
        Activity following = next(profile);
        assertTrue(following instanceof PersonalFollowAct);
        assertTrue(waitUntil(() -> shows(following.getWindow().getDecorView(), "Editor")));
        assertTrue(shows(following.getWindow().getDecorView(), "Leo"));

        profile.findViewById(ViewIds.llFans).performClick();
        Activity fans = next(profile);
        assertTrue(fans instanceof PersonalFansAct);
        assertTrue(waitUntil(() -> shows(fans.getWindow().getDecorView(), "Leo")));
        // Editor is among those user "2" follows, not among its fans, so it must not appear in the
        // fans list.
        assertFalse(shows(fans.getWindow().getDecorView(), "Editor"));
    }
}
