/*
 * Checks another user's profile page as PersonalAct shows it for user "1", and the follow button
 * in its header. The test waits for the name and labels, then taps follow twice and waits each
 * time for the server's follow state. After each wait it checks that the fans count moved with it:
 * 2, then 3, then 2. Following a different user through FollowManager must leave this profile's
 * count unchanged.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.ComUser;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.server.LoggedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another user's profile (job K4) and following / unfollowing that user from its header (K5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalActTest extends LoggedInCase {

    @Test
    public void profileShowsUserAndFollowButtonTogglesFollow() throws Exception {
        // The profile to show is passed as the userId extra; "1" is the account named Editor.
        Intent intent = new Intent(BtApp.getAppContext(), PersonalAct.class).putExtra("userId", "1");
        Activity act = Robolectric.buildActivity(PersonalAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(act.getWindow().getDecorView(), "Editor")));
        assertTrue(shows(act.getWindow().getDecorView(), "Official account"));
        assertTrue(shows(act.getWindow().getDecorView(), "收藏"));
        assertTrue(shows(act.getWindow().getDecorView(), "发布"));
        TextView fans = (TextView) act.findViewById(ViewIds.tv_fans_count);
        // User "1" starts with 2 fans on the server.
        assertEquals("2", fans.getText().toString());

        act.findViewById(ViewIds.btnFollow).performClick();
        assertTrue(waitUntil(() -> follows(user.getUser_id(), "1")));
        // Following adds the logged-in user, so the count goes from 2 to 3.
        assertEquals("3", fans.getText().toString());

        act.findViewById(ViewIds.btnFollow).performClick();
        assertTrue(waitUntil(() -> !follows(user.getUser_id(), "1")));
        // The second tap unfollows, and the count returns to 2.
        assertEquals("2", fans.getText().toString());

        // Following someone else, as a fans list row does, leaves this profile's fans alone.
        ComUser other = new ComUser();
        other.setUser_id("2");
        FollowManager.getInstance().toggleFollow(other);
        assertTrue(waitUntil(() -> follows(user.getUser_id(), "2")));
        // Following user "2" leaves this profile's count at 2, because it counts fans of user "1"
        // only.
        assertEquals("2", fans.getText().toString());
    }
}
