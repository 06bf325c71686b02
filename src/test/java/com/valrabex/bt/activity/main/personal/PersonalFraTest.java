/*
 * Drives the me tab of MainAct for the account that LoggedInCase logs in, and compares what the
 * screens show with the user record the server stores. The tests change that record through
 * storedUser, or log in as other accounts, before the activity starts, then open the tab and wait
 * with waitUntil for the expected text. Each action sheet entry is reached by tapping the nickname
 * and then an item in the dialog, and replies from started activities are fed back through
 * receiveResult. The night colour test changes the shared theme manager and sets day mode again at
 * its end.
 */
package com.valrabex.bt.activity.main.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.activity.album.PhotoClipPickerActivity;

import java.io.File;
import java.nio.file.Files;


import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.LoggedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The me tab (job K1) with its account-security tip and its settings entry with my achievements link (P6), and changing my avatar (K2): the logged-in user's profile as the server holds it, and its entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalFraTest extends LoggedInCase {

    /**
     * Editing the server's copy of the user before the tab opens shows that the signature on
     * screen comes from the server and not from the saved login.
     */
    @Test
    public void meTabShowsMyProfileFromTheServer() throws Exception {
        storedUser(user.getUser_id()).put("user_sign", "hello there");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "hello there")));
        assertTrue(shows(main.getWindow().getDecorView(), "user6666"));
    }

    /**
     * Switching to the account with id "2" makes its stored record the source of the achievements
     * link.
     */
    @Test
    public void settingsFromTheMeTabOpenMyAchievementsPage() throws Exception {
        logInAs("13800000002", "secret2");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        // This text appears only when that account's profile has loaded, so settings are opened
        // only after that.
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "Small flat, good light")));
        main.findViewById(ViewIds.settingEntry).performClick();
        Activity settings = next(main);
        settings.findViewById(ViewIds.tv_achievement).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.valrabex.bt.activity.web.BrowserActivity", page.getComponent().getClassName());
        // The browser must receive the stored badge_url of user "2" as its url extra.
        assertEquals(storedUser("2").getString("badge_url"), page.getStringExtra("url"));
    }

    @Test
    public void clippedAvatarIsUploadedAndBecomesMine() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "user6666")));
        textView(main.getWindow().getDecorView(), "user6666").performClick();
        tapInDialog("修改头像");
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoClipPickerActivity.class.getName(), picker.getComponent().getClassName());

        // A few bytes starting with the PNG signature are enough to compare what the server
        // received with what was sent.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File clip = File.createTempFile("avatar", ".png");
        Files.write(clip.toPath(), png);
        // The old avatar is read first so the wait below can detect when the server's value
        // changes.
        String before = storedUser(user.getUser_id()).getString("avatar");
        // The clip picker's reply carries the clipped file path under "avatarPath", as the me tab
        // expects it.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("avatarPath", clip.getPath()));
        assertTrue(waitUntil(() -> !before.equals(storedUser(user.getUser_id()).getString("avatar"))));
        String avatar = storedUser(user.getUser_id()).getString("avatar");
        // The part after the last slash of the new avatar URL names the upload, whose bytes must
        // equal the clip.
        assertArrayEquals(png, uploaded(avatar.substring(avatar.lastIndexOf('/') + 1)));
        // The app's in-memory user must also take the new avatar.
        assertTrue(waitUntil(() -> avatar.equals(BtApp.getInstance().getUser().getAvatar())));

        // The clip was moved into the image cache, so its old path fails the upload: the failure
        // is shown and the server keeps the avatar.
        textView(main.getWindow().getDecorView(), "user6666").performClick();
        tapInDialog("修改头像");
        Intent again = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, new Intent().putExtra("avatarPath", clip.getPath()));
        assertTrue(waitUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure, the server still holds the avatar from the first change.
        assertEquals(avatar, storedUser(user.getUser_id()).getString("avatar"));
    }

    @Test
    public void securityTipAsksToBindPhoneAndStaysAwayAWeekOnceClosed() throws Exception {
        // An account created through weibo single sign-on, which has no bound phone, makes the tab
        // show the bind-phone tip.
        user = call(com.valrabex.BanTang.bean.User.class, com.valrabex.bt.user.UserApi.loginWithSso("", "sns42", "", "tok", "", "weibo"));
        BtApp.getAccountPrefs().saveUser(user);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "点此绑定手机号，确保帐户安全")));
        main.findViewById(ViewIds.securityTipClose).performClick();
        // The tip hides at once when it is closed.
        assertTrue(!main.findViewById(ViewIds.securityTipLayout).isShown());

        // A second MainAct shows that closing the tip was kept beyond the first activity: once the
        // profile has loaded, the tip is still hidden.
        MainAct again = Robolectric.buildActivity(MainAct.class).setup().get();
        again.findViewById(ViewIds.tab_personal).performClick();
        assertTrue(waitUntil(() -> shows(again.getWindow().getDecorView(), user.getNickname())));
        assertTrue(!again.findViewById(ViewIds.securityTipLayout).isShown());
    }

    @Test
    public void meTabTakesTheNightColours() throws Exception {
        // The test starts in day mode so that toggling switches to night mode.
        com.valrabex.bt.theme.ThemeManager.getInstance().setNightMode(false);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "user6666")));
        com.valrabex.bt.theme.ThemeManager.getInstance().toggleNightMode(main);
        assertEquals(0xFFD8D8D8, textView(main.getWindow().getDecorView(), "user6666").getCurrentTextColor());
        // The sign's hint (写一句个性签名) takes the night theme's hint colour too.
        assertEquals(0xB3FFFFFF, ((android.widget.TextView) main.findViewById(ViewIds.sign)).getCurrentHintTextColor());
        // Night mode is turned off again so later tests start in day colours.
        com.valrabex.bt.theme.ThemeManager.getInstance().setNightMode(false);
    }
}
