/*
 * Covers the group page, opened from a link or from GroupDetailAct.start, against the Kit test
 * server. The tests join and leave group "1" as a logged-in user and open its members, check that
 * the back and share icons lie over the header and that back closes the page, and check that the
 * owner's entry opens their profile. Only the first test logs in.
 */
package com.valrabex.bt.activity.community.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A group opened from a link (E9): its posts, join and leave, its members. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class GroupDetailActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void joinLeaveAndMembersOfAGroup() throws Exception {
        User me = Calls.login(kit.server, "13911115555");
        Activity act = Calls.via(a -> SchemeLauncher.launchActivityForType(a, "post_group_detail", "1", "Small homes", ""));
        assertNotNull(Calls.waitText(act, "New lamp on my desk."));
        assertNotNull(Calls.findText(act.getWindow().getDecorView(), "2人关注"));
        // The attention button toggles membership: the first tap joins, so the server lists the
        // user and the follower count text moves from 2 to 3; the second tap leaves.
        act.findViewById(ViewIds.attentionButton).performClick();
        Calls.settle(30);
        assertTrue(kit.member(me.getUser_id(), "1"));
        assertNotNull(Calls.findText(act.getWindow().getDecorView(), "3人关注"));
        act.findViewById(ViewIds.attentionButton).performClick();
        Calls.settle(30);
        assertFalse(kit.member(me.getUser_id(), "1"));

        act.findViewById(ViewIds.activeUsers).performClick();
        Activity members = Calls.next(act);
        assertEquals(GroupActiverListAct.class, members.getClass());
        assertNotNull(Calls.waitText(members, "Mia"));
    }

    @Test
    public void backAndShareShowOverTheHeaderAtRestAndBackClosesThePage() throws Exception {
        Activity act = Calls.via(a -> GroupDetailAct.start(a, "1"));
        assertNotNull(Calls.waitText(act, "New lamp on my desk."));
        View root = act.getWindow().getDecorView();
        ImageView back = Calls.findImage(root, DrawableIds.backTransparent);
        assertTrue(Calls.drawn(back));
        assertTrue(Calls.drawn(Calls.findImage(root, DrawableIds.shareTransparent)));
        // The bar lies over the top of the header.
        int[] bar = new int[2], header = new int[2];
        back.getLocationInWindow(bar);
        act.findViewById(ViewIds.headerContainer).getLocationInWindow(header);
        // Index 1 of a location is the y coordinate: if the header starts at or above the top of
        // the back icon, the bar is drawn over the header and not above it.
        assertTrue(header[1] <= bar[1]);
        Calls.tap(back);
        assertTrue(act.isFinishing());
    }

    @Test
    public void theOwnerShowsAndOpensTheirProfile() throws Exception {
        Activity act = Calls.via(a -> GroupDetailAct.start(a, "1"));
        assertNotNull(Calls.waitText(act, "New lamp on my desk."));
        View owner = act.findViewById(ViewIds.groupAuthor);
        assertTrue(Calls.drawn(owner));
        assertNotNull(Calls.findText(owner, "Leo"));
        Calls.tap(owner);
        Activity profile = Calls.next(act);
        assertEquals(PersonalAct.class, profile.getClass());
        // The profile is picked by the userId extra, which is "3" for the owner Leo in the test
        // data.
        assertEquals("3", profile.getIntent().getStringExtra("userId"));
    }
}
