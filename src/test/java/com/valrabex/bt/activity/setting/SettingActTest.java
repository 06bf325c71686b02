/*
 * Opens SettingAct for a registered account that also holds a QQ token, taps logout and checks
 * that the app is signed out and the token emptied.
 */
package com.valrabex.bt.activity.setting;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.server.Kit;
import com.valrabex.lib.zsns.account.QQAccount;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logging out from the settings screen (O10). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class SettingActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void logOutForgetsTheAccountAndSnsTokens() throws Exception {
        register(kit.server, "13900014141", null);
        // Gives QQAccount a token, so the test can see logout clear it.
        QQAccount.getInstance(BtApp.getAppContext()).setAccessToken("qq-token");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingAct.start(host, "");
        SettingAct act = Robolectric.buildActivity(SettingAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The condition never holds, so the call runs to its own limit and its result is dropped;
        // the test only uses the time it spends.
        waitUntil(() -> false);

        act.findViewById(ViewIds.rl_logout).performClick();
        // Logout finishes the screen at once, with no wait after the tap.
        assertTrue(act.isFinishing());
        assertFalse(BtApp.getAppSettings().getUser().isLogin());
        assertEquals("", QQAccount.getInstance(BtApp.getAppContext()).getAccessToken());
    }
}
