/*
 * Exercises the settings screen against the test server and local state. It checks the device logs
 * the server records for push changes and the topics and aliases held by the push client. It also
 * checks the night theme's mask over the main shell, the cache folder's size and clearing, and the
 * rows that start pages, dialogs or toasts. open builds SettingAct and runs twenty settles, so its
 * loading calls finish before a test clicks anything.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.util.StorageUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.setting.LoginPhoneAct;
import com.valrabex.bt.activity.setting.SettingAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.theme.ThemeManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;

/**
 * The settings screen (jobs P1–P8): push switch, night mode, cache, update check, info pages,
 * recommended apps and the Taobao account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class SettingActTest {

    @Rule
    public final Kit kit = new Kit();

    private static SettingAct open(Intent intent) throws InterruptedException {
        SettingAct act = Robolectric.buildActivity(SettingAct.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            Calls.settle();
        }
        return act;
    }

    /**
     * Recounts from scratch each round, so count is the 1-based position of the wanted device log;
     * if fewer turn up within 100 rounds, get throws IndexOutOfBoundsException.
     */
    private JSONObject lastDeviceLog(int count) throws InterruptedException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < 100 && found.size() < count; i++) {
            Calls.settle();
            found.clear();
            for (JSONObject log : kit.server.getStore().logs) {
                if ("device".equals(log.getString("kind"))) {
                    found.add(log);
                }
            }
        }
        return found.get(count - 1);
    }

    @Test
    public void pushSwitchTellsTheServerAndThePushService() throws Exception {
        SettingAct act = open(new Intent());
        // The first tap turns push off, so the server's first device log carries is_push "0".
        act.findViewById(ViewIds.tb_push).performClick();
        assertEquals("0", lastDeviceLog(1).getString("is_push"));
        assertFalse(BtApp.getSettings().isPushEnabled());

        // The second tap turns it back on, which yields the second device log and a topic named
        // after the app's version.
        act.findViewById(ViewIds.tb_push).performClick();
        assertEquals("1", lastDeviceLog(2).getString("is_push"));
        Calls.settle();
        assertTrue(MiPushClient.getAllTopic(act).contains(com.rentalor.util.AppInfoUtils.getVersionName()));
        // The subscribed version is stored, so the next upgrade can unsubscribe it.
        assertEquals(com.rentalor.util.AppInfoUtils.getVersionName(), BtApp.getInstance().getPushVersionName());
    }

    @Test
    public void nightModeSwitchMasksTheShell() throws Exception {
        // Night mode starts off, and MainAct is built first so an existing shell must react to the
        // switch.
        ThemeManager.getInstance().setNightMode(false);
        FrameLayout shell = (FrameLayout) Robolectric.buildActivity(MainAct.class).setup().get().getWindow().getDecorView();
        SettingAct act = open(new Intent());
        act.findViewById(ViewIds.tb_night_mode).performClick();
        assertTrue(ThemeManager.getInstance().isNightMode());
        // In night mode the shell's decor view gets a foreground mask; switching back removes it.
        assertNotNull(shell.getForeground());
        TextView toggle = (TextView) act.findViewById(ViewIds.tb_night_mode);
        // The toggle's night text color; the day color is checked at the end.
        assertEquals(0xFFD8D8D8, toggle.getCurrentTextColor());
        // The home tab strip's selected tab stays readable on the strip's new background.
        View strip = shell.findViewById(ViewIds.tab_indicator);
        assertTrue(strip.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) strip.getBackground()).getColor() != Calls.find(strip, TextView.class).getCurrentTextColor());
        act.findViewById(ViewIds.tb_night_mode).performClick();
        assertFalse(ThemeManager.getInstance().isNightMode());
        assertNull(shell.getForeground());
        // The toggle's word follows the theme both ways, so it reads on the toggle's day and night backgrounds.
        assertEquals(0xFF333333, toggle.getCurrentTextColor());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        // A 2 * 1024 * 1024 byte file shows as "2.00 M"; an empty cache shows as "0 M", without
        // decimals.
        File cached = new File(StorageUtils.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingAct act = open(new Intent());
        TextView size = (TextView) act.findViewById(ViewIds.tv_cache_size);
        assertEquals("2.00 M", size.getText().toString());
        // Twenty settles let the clearing finish before the file and the label are checked.
        act.findViewById(ViewIds.rl_clear_cache).performClick();
        for (int i = 0; i < 20; i++) {
            Calls.settle();
        }
        assertFalse(cached.exists());
        assertEquals("0 M", size.getText().toString());
    }

    @Test
    public void updateCheckSaysThereIsNoNewVersion() throws Exception {
        SettingAct act = open(new Intent());
        act.findViewById(ViewIds.rl_check_version).performClick();
        Calls.settle();
        // The latest toast must be the update_no_new_version string.
        assertEquals(act.getString(StringRes.update_no_new_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoRowsOpenTheirPages() throws Exception {
        // badgeUrl arrives through the intent; the achievement row must open it in
        // BrowserActivity, checked by "badge" appearing in the intent's URI.
        SettingAct act = open(new Intent().putExtra("badgeUrl", kit.server.getBaseUrl() + "badge"));
        act.findViewById(ViewIds.tv_achievement).performClick();
        Intent badge = shadowOf(act).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), badge.getComponent().getClassName());
        assertTrue(badge.toUri(0).contains("badge"));
        act.findViewById(ViewIds.tv_faq).performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendedAppsComeFromTheServer() throws Exception {
        SettingAct act = open(new Intent());
        ViewGroup apps = (ViewGroup) act.findViewById(ViewIds.rec_app_container);
        // Exactly one recommended app row must be built, with its slogan from the server.
        assertEquals(1, apps.getChildCount());
        assertEquals("Write things down", ((TextView) apps.getChildAt(0).findViewById(ViewIds.app_slogan)).getText().toString());
    }

    @Test
    public void taobaoSignInThatFailsLeavesTheAccountUnbound() throws Exception {
        SettingAct act = open(new Intent());
        act.findViewById(ViewIds.rl_taobao_account).performClick();
        Calls.settle();
        // After the tap the nickname label must still be empty, so no account is shown as bound.
        assertEquals("", ((TextView) act.findViewById(ViewIds.tv_taobao_nick)).getText().toString());
    }

    @Test
    public void shareAppCopiesItsLink() throws Exception {
        SettingAct act = open(new Intent());
        act.findViewById(ViewIds.tv_share_app).performClick();
        // The share dialog's copy button must put the share_link string on the clipboard.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.tvCopyUrl).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) act.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(act.getString(StringRes.share_link), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pushFollowsTheAccountUntilLogout() throws Exception {
        String first = Calls.login(kit.server, "13911119999").getUser_id();
        SettingAct act = open(new Intent());
        // Off then on again; turning push on subscribes notice_list and sets the user's id as the
        // alias.
        act.findViewById(ViewIds.tb_push).performClick();
        act.findViewById(ViewIds.tb_push).performClick();
        Calls.settle();
        assertTrue(MiPushClient.getAllTopic(act).contains("notice_list"));
        assertTrue(MiPushClient.getAllAlias(act).contains(first));

        // Logout must drop notice_list at once, with no settle, and clear the saved login.
        act.findViewById(ViewIds.rl_logout).performClick();
        assertFalse(MiPushClient.getAllTopic(act).contains("notice_list"));
        assertFalse(BtApp.getAppSettings().getUser().isLogin());

        // The next account's phone log-in takes the alias in place of the first one's.
        String second = Calls.register(kit.server, "13911118888", "secret88").getUser_id();
        BtApp.getAccount().clear();
        // The phone log-in screen is opened with request code 12, with the account cleared just
        // before.
        LoginPhoneAct phone = Calls.via(a -> LoginPhoneAct.startForResult(a, 12));
        ((EditText) phone.findViewById(ViewIds.et_login_phone)).setText("13911118888");
        ((EditText) phone.findViewById(ViewIds.et_login_password)).setText("secret88");
        phone.findViewById(ViewIds.pv_phone_login).performClick();
        // The screen finishing marks a completed log-in; only then must the second id replace the
        // first as the alias.
        assertTrue(Calls.waitUntil(phone::isFinishing));
        assertTrue(MiPushClient.getAllAlias(act).contains(second));
        assertFalse(MiPushClient.getAllAlias(act).contains(first));
    }
}
