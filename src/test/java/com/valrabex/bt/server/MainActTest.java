/*
 * Starts the main tab shell against the Kit server and checks the tab guide, tabs that need a
 * login, the message badge, double back to exit, and the developer long-press menus. startMain
 * drains pending work and clears earlier started intents, so each test sees only what its own
 * clicks start. Tests that need a user log in through Calls.login before startMain, because the
 * shell reads the login state as it starts.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.TestActivity;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.setting.SettingAct;
import com.valrabex.bt.core.ApiUrls;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The five-tab shell (job A5) with its tab guide, and the developer tools (job A6).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class MainActTest {

    @Rule
    public final Kit kit = new Kit();

    /**
     * The launcherType extra is 0. After 30 Calls.settle rounds, the recorded starts are cleared
     * so that startup routing can't be mistaken for what a click started.
     */
    private static MainAct startMain() throws InterruptedException {
        MainAct main = Robolectric.buildActivity(MainAct.class, new Intent().putExtra("launcherType", 0)).setup().get();
        for (int i = 0; i < 30; i++) {
            Calls.settle();
        }
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void firstStartShowsTheTabGuide() throws Exception {
        MainAct main = startMain();
        // The guide counts as shown when its root has a foreground and all four index images have
        // drawables.
        assertNotNull(main.findViewById(R.id.homeGuideRoot).getForeground());
        for (int id : new int[] {R.id.guideIndexView0, R.id.guideIndexView1, R.id.guideIndexView2, R.id.guideIndexView3}) {
            assertNotNull(((ImageView) main.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void lockedTabsAskALoggedOutUserToLogIn() throws Exception {
        MainAct main = startMain();
        main.findViewById(ViewIds.tab_message).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The click is sent to login, and the message tab must not become selected while logged
        // out.
        assertFalse(main.findViewById(ViewIds.tab_message).isSelected());
        main.findViewById(ViewIds.tab_personal).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadNoticeShowsItsBadgeAndTheTabOpens() throws Exception {
        User me = Calls.login(kit.server, "13911115555");
        // The notice is stored before the shell starts, so the unread count it fetches on start is
        // non-zero and the badge becomes visible.
        kit.server.getStore().notice(me.getUser_id(), "2", Routes.N_FOLLOW, "followed you", "2");
        MainAct main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.tv_message_badge).getVisibility());

        main.findViewById(ViewIds.tab_message).performClick();
        // Once logged in, the tab opens in place: no activity is started and the tab becomes
        // selected.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.findViewById(ViewIds.tab_message).isSelected());
    }

    @Test
    public void secondBackPressExits() throws Exception {
        MainAct main = startMain();
        // Both presses happen without the clock moving, so the second one comes within whatever
        // exit window the first one opens.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressOnPublishSwitchesTheServerAndLogsOut() throws Exception {
        // A logged-in user lets the test check that switching servers logs them out.
        Calls.login(kit.server, "13911116666");
        MainAct main = startMain();
        main.findViewById(ViewIds.tab_publish).performLongClick();
        ViewGroup options = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.llOptions);
        // Rows and dividers alternate; the fourth row is the production server.
        options.getChildAt(6).performClick();
        // The production address replaces the test server's base URL; Kit's before() sets the base
        // URL again for the next test.
        assertEquals("http://open.api.example/", ApiUrls.baseUrl);
        assertFalse(BtApp.getAppSettings().getUser().isLogin());
    }

    @Test
    public void longPressOnSettingsTitleOpensDiagnostics() throws Exception {
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        View title = setting.findViewById(ViewIds.tv_title_middle);
        title.performLongClick();
        assertEquals(TestActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Building TestActivity checks that the diagnostics screen gets through setup without
        // throwing.
        Robolectric.buildActivity(TestActivity.class).setup();
    }
}
