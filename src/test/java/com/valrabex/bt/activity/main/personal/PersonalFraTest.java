package com.valrabex.bt.activity.main.personal;

import static org.junit.Assert.assertTrue;


import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.LoggedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The me tab (job K1): the logged-in user's profile as the server holds it, and its entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalFraTest extends LoggedInCase {

    @Test
    public void meTabShowsMyProfileFromTheServer() throws Exception {
        storedUser(user.getUser_id()).put("user_sign", "hello there");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "hello there")));
        assertTrue(shows(main.getWindow().getDecorView(), "user6666"));
    }
}
