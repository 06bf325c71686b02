/*
 * Opens the post list for brand product 3, taps the poster name Mia and checks that the next
 * started activity is that poster's personal page, with the poster's user id passed along.
 */
package com.valrabex.bt.activity.post;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** All posts naming a brand product: the poster's name opens their page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PostListForBrandProductActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void postersNameOpensTheirPage() throws Exception {
        // The test relies on the server data holding a post by Mia about product 3; the click on
        // that text is what starts the next activity.
        Activity act = Calls.via(a -> PostListForBrandProductAct.start(a, "3"));
        Calls.waitText(act, "Mia").performClick();
        Intent next = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalAct.class.getName(), next.getComponent().getClassName());
        // The poster's id travels as the userId string extra, here 2 for Mia.
        assertEquals("2", next.getStringExtra("userId"));
    }
}
