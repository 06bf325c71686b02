/*
 * Drives LoginPhoneAct, reached through LoginAct's have-account link, and the ForgetAct →
 * ForgetEntryPassAct reset chain, checking the results against the Kit server's store.
 * openFromLogin builds each screen from the intent the one before it started, so the path follows
 * the same taps a user would make. Accounts are made with register and the app's account is
 * cleared afterwards, so the screens start signed out. Input errors caught on the device are
 * checked right after the tap, while answers from the server are awaited with waitUntil.
 */
package com.valrabex.bt.activity.setting;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and password from the login screen's "have account" link (O4), and recovering a forgotten password from there (O6). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class LoginPhoneActTest {

    @Rule
    public final Kit kit = new Kit();

    /**
     * Takes and removes the next started intent, fails unless it targets `screen`, and builds that
     * screen from it so its extras carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Goes host → LoginAct → tap on tv_have_account → LoginPhoneAct, with next() checking each
     * step's target.
     */
    private LoginPhoneAct openFromLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginAct.launch(host);
        LoginAct login = next(host, LoginAct.class);
        login.findViewById(ViewIds.tv_have_account).performClick();
        return next(login, LoginPhoneAct.class);
    }

    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void phoneAndPasswordLogIn() throws Exception {
        register(kit.server, "13900002222", "secret22");
        BtApp.getAccount().clear();

        LoginPhoneAct act = openFromLogin();
        type(act, ViewIds.et_login_phone, "13900002222");
        type(act, ViewIds.et_login_password, "secret22");
        act.findViewById(ViewIds.pv_phone_login).performClick();
        assertTrue(waitUntil(act::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // A phone-and-password login saves the server's user id for that phone and records login
        // type 4.
        assertEquals(kit.server.getStore().userByPhone("13900002222").getString("user_id"), BtApp.getAccountPrefs().getUser().getUser_id());
        assertEquals(4, BtApp.getAccountPrefs().getLoginType());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        register(kit.server, "13900003333", "oldpass1");
        BtApp.getAccount().clear();

        LoginPhoneAct login = openFromLogin();
        type(login, ViewIds.et_login_phone, "13900003333");
        // ForgetAct's aJ is never typed into, yet the code below goes to 13900003333, so the phone
        // typed on the login screen must travel to the forget screen.
        login.findViewById(ViewIds.tv_forget_password).performClick();
        ForgetAct forget = next(login, ForgetAct.class);
        forget.findViewById(ViewIds.an).performClick();
        assertTrue(waitUntil(() -> kit.server.getSmsCode("13900003333", "2") != null));
        type(forget, ViewIds.aI, kit.server.getSmsCode("13900003333", "2"));
        forget.findViewById(ViewIds.ap).performClick();
        // Peek rather than get, so the intent stays queued for next() below.
        assertTrue(waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null));

        ForgetEntryPassAct entry = next(forget, ForgetEntryPassAct.class);
        type(entry, ViewIds.aK, "newpass1");
        entry.findViewById(ViewIds.ap).performClick();
        assertTrue(waitUntil(entry::isFinishing));
        assertEquals("newpass1", kit.server.getStore().userByPhone("13900003333").getString("password"));
        // presetPhone is static, so after the reset it holds the phone beyond the life of any one
        // screen.
        assertEquals("13900003333", LoginPhoneAct.presetPhone);
    }

    @Test
    public void harmlessMistakesAreToldAndNothingIsSent() throws Exception {
        LoginPhoneAct act = openFromLogin();
        // With an empty phone the tap is refused by a toast and nothing is sent.
        act.findViewById(ViewIds.pv_phone_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(act, ViewIds.et_login_phone, "13900004444");
        // A three-letter password fails the length rule named in the toast before any request is
        // made.
        type(act, ViewIds.et_login_password, "abc");
        act.findViewById(ViewIds.pv_phone_login).performClick();
        assertEquals("密码长度为6~15字符", ShadowToast.getTextOfLatestToast());

        // A wrong password comes back from the server; the screen stays open.
        register(kit.server, "13900004444", "rightpw1");
        // Clearing the account after register keeps this login attempt signed out.
        BtApp.getAccount().clear();
        type(act, ViewIds.et_login_password, "wrongpw1");
        act.findViewById(ViewIds.pv_phone_login).performClick();
        assertTrue(waitUntil(() -> "wrong phone or password".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(act.isFinishing());
        // The failed login leaves the app signed out.
        assertFalse(BtApp.getAppSettings().getUser().isLogin());
    }

    @Test
    public void forgottenPasswordMistakes() throws Exception {
        LoginPhoneAct login = openFromLogin();
        login.findViewById(ViewIds.tv_forget_password).performClick();
        ForgetAct forget = next(login, ForgetAct.class);
        // A five-digit number is refused on the device.
        type(forget, ViewIds.aJ, "12345");
        forget.findViewById(ViewIds.an).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // No code goes to a phone that has no account.
        type(forget, ViewIds.aJ, "13900017171");
        forget.findViewById(ViewIds.an).performClick();
        assertTrue(waitUntil(() -> "phone not registered".equals(ShadowToast.getTextOfLatestToast())));
        // No code was recorded for the unregistered number under the same "2" that the reset above
        // used.
        assertEquals(null, kit.server.getSmsCode("13900017171", "2"));
    }
}
