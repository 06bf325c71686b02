/*
 * Opens the element post list through SchemeLauncher with type post_list_element, id 1 and title
 * Desks, then waits until a known post's text appears in it.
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

/** Posts of an operation element (E7), opened from a link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PostListForElementActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void listsThePostsOfTheElement() throws Exception {
        // Going through SchemeLauncher instead of starting the activity directly checks that the
        // post_list_element type string leads to the element's post list.
        Activity act = Calls.via(a -> SchemeLauncher.launchActivityForType(a, "post_list_element", "1", "Desks", ""));
        assertNotNull(Calls.waitText(act, "New lamp on my desk."));
    }
}
