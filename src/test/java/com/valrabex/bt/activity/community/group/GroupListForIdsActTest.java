/*
 * Opens the group list for the link type "post_group_list" with id "1" and taps the "Small homes"
 * entry. It then checks that the page opened is GroupDetailAct and that it shows that group's text
 * "Ideas for small flats".
 */
package com.valrabex.bt.activity.community.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Groups given by ids in a link (E10); a tap opens the group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class GroupListForIdsActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void listsTheGroupsAndOpensOne() throws Exception {
        Activity act = Calls.via(a -> SchemeLauncher.launchActivityForType(a, "post_group_list", "1", "Groups", ""));
        Calls.tap(Calls.waitText(act, "Small homes"));
        Activity group = Calls.next(act);
        assertEquals(GroupDetailAct.class, group.getClass());
        assertNotNull(Calls.waitText(group, "Ideas for small flats"));
    }
}
