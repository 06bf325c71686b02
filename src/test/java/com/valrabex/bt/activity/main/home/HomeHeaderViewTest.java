/*
 * Checks the home header's daily check-in for a logged-in account. The account is saved before
 * MainAct starts so the header sees a user. The test then reaches the header's private icons by
 * reflection, taps the check-in and polls until the header's sign-in task is cleared. Finally it
 * logs in again to read the credits the server now holds.
 */
package com.valrabex.bt.activity.main.home;

import static com.valrabex.bt.server.Calls.call;
import static com.valrabex.bt.server.Calls.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.user.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The daily check-in from the home header (B4): the server records today's sign-in and the
 * credits it gave are shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class HomeHeaderViewTest {

    /**
     * Every test runs inside this rule, which provides the server that the login and the check-in
     * go to.
     */
    @Rule
    public final Kit kit = new Kit();

    @Test
    public void checkInIconSignsInForToday() throws Exception {
        // Logging in through the API and saving the result makes the app start logged in, which
        // the check-in requires.
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        MainAct act = Robolectric.buildActivity(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class)).setup().get();
        settle(50);
        HomeFra home = null;
        // Of the attached fragments, the last HomeFra seen is kept; if there is none, home stays
        // null and the field reads below throw.
        for (Object f : act.getSupportFragmentManager().getFragments()) {
            home = f instanceof HomeFra ? (HomeFra) f : home;
        }
        // The collapsed bar's check-in icon keeps its room beside the search box.
        Field top = HomeHeaderView.class.getDeclaredField("checkInIcon");
        // checkInIcon and rightIcon are private, so reflection is the only way the test can reach
        // them.
        top.setAccessible(true);
        View topIcon = (View) top.get(home.headerView);
        // A width above zero and a right edge inside the parent mean the icon is laid out in full,
        // not pushed out by the search box.
        assertTrue(topIcon.getWidth() > 0 && topIcon.getRight() <= ((View) topIcon.getParent()).getWidth());
        Field icon = HomeHeaderView.class.getDeclaredField("rightIcon");
        icon.setAccessible(true);
        ((View) icon.get(home.headerView)).performClick();
        // signInTask is non-null while the request runs, so polling ends once it is cleared, or
        // after 500 rounds.
        for (int i = 0; i < 500 && home.headerView.signInTask != null; i++) {
            settle(1);
        }
        // The toast reports the 5 credits the server granted.
        assertEquals("签到成功 获得 5 积分", ShadowToast.getTextOfLatestToast());
        // The server counted the sign-in: Leo's 5 credits became 10.
        User again = call(User.class, UserApi.loginAccount("13800000003", "secret3", ""));
        assertEquals("10", again.getCredits());
    }
}
