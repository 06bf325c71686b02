/*
 * Logs in as a seeded author and checks two ways of seeing publications. The first is the
 * originals screen reached from the me tab, whose pager shows articles first and posts second. The
 * second is another seeded user's profile, opened directly by user id. Each pager page is switched
 * with setCurrentItem and its content is awaited.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.LoggedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's publications (job K8): my originals (articles and posts tabs) and another user's publish tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalPublishActTest extends LoggedInCase {

    @Test
    public void originalsAndPublishTabListWhatTheUserPublished() throws Exception {
        // This account already has published content in the server's seed data, so the lists are
        // not empty.
        logInAs("13800000002", "secret2");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "Mia")));
        main.findViewById(ViewIds.publishEntry).performClick();
        Activity originals = next(main);
        assertTrue(originals instanceof PersonalPublishAct);
        assertTrue(waitUntil(() -> shows(originals.getWindow().getDecorView(), "My desk in six pictures")));
        ((ViewPager) originals.findViewById(ViewIds.view_pager)).setCurrentItem(1);
        // The posts page is checked by the presence of a leftImage view rather than by text.
        assertTrue(waitUntil(() -> originals.findViewById(ViewIds.leftImage) != null));

        // User "3" is a different seeded account; its profile's pager uses the viewPager id, not
        // view_pager.
        Intent intent = new Intent(BtApp.getAppContext(), PersonalAct.class).putExtra("userId", "3");
        Activity profile = Robolectric.buildActivity(PersonalAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(profile.getWindow().getDecorView(), "Leo")));
        ((ViewPager) profile.findViewById(ViewIds.viewPager)).setCurrentItem(1);
        // The second page is the publish tab, recognised by its 晒单 text.
        assertTrue(waitUntil(() -> shows(profile.getWindow().getDecorView(), "晒单")));
    }
}
