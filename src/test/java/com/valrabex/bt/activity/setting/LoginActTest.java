/*
 * Drives LoginAct and its QQ, WeChat and Weibo sign-ins in Robolectric against the Kit rule's
 * server. The tests assert on the saved account, the stored user record and the screen started
 * next. Most tests open LoginAct from a bare host through openLogin, tap one control, then poll
 * with settle or waitUntil until the screen finishes, because the login completes after the click
 * returns. The account is cleared before each test, and the phone test also reruns the
 * application's onCreate so push registration happens again.
 */
package com.valrabex.bt.activity.setting;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.rentalor.util.AppInfoUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.personal.PersonalInterestInfoAct;
import com.valrabex.bt.dialog.OptionDialog;
import com.valrabex.bt.login.ThirdPartyLoginManager;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.wxapi.WXEntryActivity;
import com.valrabex.lib.zsns.account.WeixinAccount;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the login screen the locked tabs open (jobs O1–O3), with push registered at the app's start (R1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class LoginActTest {

    @Rule
    public final Kit kit = new Kit();

    @Before
    public void start() throws Exception {
        // The account is kept in static caches that outlive one test's application.
        BtApp.getAccount().clear();
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        // Robolectric keeps the push state of earlier tests: drop it and start the app again.
        MiPushReceiver.stopPushService(BtApp.getAppContext());
        RuntimeEnvironment.getApplication().onCreate();
        // Tapping the personal tab while logged out must start LoginAct; the screen is then built
        // from that exact intent.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        LoginAct act = Robolectric.buildActivity(LoginAct.class, next).setup().get();

        ((EditText) act.findViewById(ViewIds.et_phone)).setText("13900001111");
        act.findViewById(ViewIds.btn_get_code).performClick();
        String code = null;
        // Polls up to 300 times, one settle each, until the server has recorded a code for this
        // number; if it never does, code stays null and the assertion below fails.
        for (int i = 0; i < 300 && code == null; i++) {
            settle(1);
            code = kit.server.getSmsCode("13900001111", "1");
        }
        assertNotNull(code);
        ((EditText) act.findViewById(ViewIds.et_password)).setText(code);
        act.findViewById(ViewIds.pv_login).performClick();
        // The same bounded poll, now waiting for the login round trip to finish the screen.
        for (int i = 0; i < 300 && !act.isFinishing(); i++) {
            settle(1);
        }
        assertTrue(act.isFinishing());
        assertTrue(BtApp.getAppSettings().getUser().isLogin());
        // The code login created an account whose username is the phone number itself.
        assertEquals("13900001111", kit.server.getStore().userByPhone("13900001111").getString("username"));
        // A first login goes on to the interests screen (O3).
        assertEquals(PersonalInterestInfoAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The app's start registered push (R1); the login set the user's alias.
        assertNotNull(MiPushClient.getRegId(act));
        // Topics subscribed at start include "all" and the app's version name.
        assertTrue(MiPushClient.getAllTopic(act).containsAll(Arrays.asList("all", AppInfoUtils.getVersionName())));
        assertTrue(MiPushClient.getAllAlias(act).contains(BtApp.getAppSettings().getUser().getUser_id()));
    }

    /**
     * Starts LoginAct through its own launch method, so the intent carries whatever launch sets,
     * then builds the screen from that intent.
     */
    private LoginAct openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginAct.launch(host);
        return Robolectric.buildActivity(LoginAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Taps the given button and polls up to 300 settles for the screen to finish; the sign-ins
     * complete asynchronously, so asserting right after the click would fail.
     */
    private void tapUntilFinished(LoginAct act, int buttonId) throws InterruptedException {
        act.findViewById(buttonId).performClick();
        for (int i = 0; i < 300 && !act.isFinishing(); i++) {
            settle(1);
        }
        assertTrue(act.isFinishing());
    }

    @Test
    public void qqSignInCreatesTheAccount() throws Exception {
        tapUntilFinished(openLogin(), ViewIds.iv_login_qq);
        String uid = BtApp.getAccountPrefs().getUser().getUser_id();
        // A QQ sign-in records login type 2, and the stored sns value starts with the same number.
        assertEquals(2, BtApp.getAccountPrefs().getLoginType());
        assertTrue(kit.server.getStore().user(uid).getString("sns").startsWith("2:"));
    }

    @Test
    public void weixinSignInCreatesTheAccount() throws Exception {
        // Points the WeChat API calls at the Kit server; it must be set before the tap that makes
        // those calls.
        ThirdPartyLoginManager.weixinApiUrl = kit.server.getBaseUrl();
        LoginAct act = openLogin();
        act.findViewById(ViewIds.iv_login_weixin).performClick();
        // WeChat answers through the app's entry screen.
        Intent answer = shadowOf(act).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        for (int i = 0; i < 300 && !act.isFinishing(); i++) {
            settle(1);
        }
        assertTrue(act.isFinishing());
        String uid = BtApp.getAccountPrefs().getUser().getUser_id();
        assertEquals(1, BtApp.getAccountPrefs().getLoginType());
        // The stored sns value is the login type 1, a colon, then the open id that WeixinAccount
        // keeps.
        assertEquals("1:" + WeixinAccount.getInstance(act).getOpenId(), kit.server.getStore().user(uid).getString("sns"));
    }

    @Test
    public void weiboFirstSignInAsksInterests() throws Exception {
        // The one-time share to Weibo is done already, so no call goes to Weibo's own host.
        BtApp.getInstance().setWeiboShareDone(true);
        LoginAct act = openLogin();
        tapUntilFinished(act, ViewIds.iv_login_weibo);
        String uid = BtApp.getAccountPrefs().getUser().getUser_id();
        // A Weibo sign-in records login type 3, and its sns value carries the same prefix.
        assertEquals(3, BtApp.getAccountPrefs().getLoginType());
        assertTrue(kit.server.getStore().user(uid).getString("sns").startsWith("3:"));
        assertEquals(PersonalInterestInfoAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeLoginMistakes() throws Exception {
        LoginAct act = openLogin();
        // The phone number is asked for first, above the code.
        assertTrue(act.findViewById(ViewIds.et_phone).getBottom() <= act.findViewById(ViewIds.et_password).getTop());
        // No code can be asked for, and no login tried, until the phone number is whole.
        ((EditText) act.findViewById(ViewIds.et_phone)).setText("1390001");
        ((EditText) act.findViewById(ViewIds.et_password)).setText("123456");
        // The seven-digit number keeps both buttons disabled, even though a code is typed.
        assertFalse(act.findViewById(ViewIds.btn_get_code).isEnabled());
        assertFalse(act.findViewById(ViewIds.pv_login).isEnabled());

        // A wrong code registers nobody.
        ((EditText) act.findViewById(ViewIds.et_phone)).setText("13900015151");
        act.findViewById(ViewIds.btn_get_code).performClick();
        assertTrue(waitUntil(() -> kit.server.getSmsCode("13900015151", "1") != null));
        ((EditText) act.findViewById(ViewIds.et_password)).setText("000000".equals(kit.server.getSmsCode("13900015151", "1")) ? "111111" : "000000");
        act.findViewById(ViewIds.pv_login).performClick();
        assertTrue(waitUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(act.isFinishing());
        // The refused code leaves no user record for the number.
        assertNull(kit.server.getStore().userByPhone("13900015151"));

        // A phone registered before is offered the password login with that phone.
        register(kit.server, "13900016161", "pass1616");
        // Clearing the account after register makes the code login below start signed out.
        BtApp.getAccount().clear();
        ((EditText) act.findViewById(ViewIds.et_phone)).setText("13900016161");
        act.findViewById(ViewIds.btn_get_code).performClick();
        assertTrue(waitUntil(() -> kit.server.getSmsCode("13900016161", "1") != null));
        ((EditText) act.findViewById(ViewIds.et_password)).setText(kit.server.getSmsCode("13900016161", "1"));
        act.findViewById(ViewIds.pv_login).performClick();
        // A valid code for an already registered phone opens an OptionDialog instead of logging
        // in; its negative option then starts LoginPhoneAct with the phone in the "phone" extra.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OptionDialog));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.optionNegative).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginPhoneAct.class.getName(), next.getComponent().getClassName());
        assertEquals("13900016161", next.getStringExtra("phone"));
    }
}
