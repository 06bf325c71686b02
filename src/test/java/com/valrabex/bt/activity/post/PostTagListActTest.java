/*
 * Opens the tag post list through SchemeLauncher with type post_list_tag, id 1 and name desk, then
 * waits until a known post's text appears in it.
 */
package com.valrabex.bt.activity.post;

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

/** Posts with a tag (E6), opened from a link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PostTagListActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void listsThePostsWithTheTag() throws Exception {
        // The lamp post is the one the server data tags; finding its text shows the tag list
        // loaded posts for tag 1.
        Activity act = Calls.via(a -> SchemeLauncher.launchActivityForType(a, "post_list_tag", "1", "desk", ""));
        assertNotNull(Calls.waitText(act, "New lamp on my desk."));
    }
}
