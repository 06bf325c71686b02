package com.valrabex.bt.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The KOL list (E8), opened from a link; a tap on a picture opens that post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class KolListActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void listsTheActiveUsersAndOpensOne() throws Exception {
        Activity act = Calls.via(a -> SchemeLauncher.launchActivityForType(a, "kol_list", "1", "KOL", ""));
        assertNotNull(Calls.waitText(act, "Mia"));
        act.findViewById(ViewIds.photo1).performClick();
        Activity post = Calls.next(act);
        assertEquals(PostDetailAct.class, post.getClass());
        assertNotNull(Calls.waitText(post, "New lamp on my desk."));
    }
}
