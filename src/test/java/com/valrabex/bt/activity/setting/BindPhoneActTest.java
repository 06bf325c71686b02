/*
 * Drives BindPhoneAct and SetPhonePasswordAct in Robolectric against the Kit rule's server, then
 * checks the server's store. The bind tests first sign in through the SSO call and open
 * BindPhoneAct from a bare host activity. They then walk from screen to screen with next(), which
 * takes the intent each screen started. SMS codes are read back from kit.server once waitUntil
 * sees that one was recorded.
 */
package com.valrabex.bt.activity.setting;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.user.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone to an SNS account and choosing its password (O7), and setting a password (O8). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class BindPhoneActTest {

    /**
     * JUnit rule giving each test a Kit, whose server holds the SMS codes and user records that
     * the assertions read.
     */
    @Rule
    public final Kit kit = new Kit();

    /**
     * Takes and removes the next intent started from `from`, fails unless it targets `screen`, and
     * builds that screen from the intent, so the extras the previous screen put on it reach the
     * new one. Because the intent is consumed, code that only waits for it uses
     * peekNextStartedActivity instead.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /**
     * Signs in through loginWithSso and saves the returned User in the account prefs, so the
     * screens opened next run for a logged-in account; the user is returned for id checks.
     */
    private User ssoUser() throws InterruptedException {
        User user = call(User.class, UserApi.loginWithSso("wb", "5550001", "wb", "token", "0", "3"));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }

    /**
     * BindPhoneAct.start needs a running Activity, so a bare host is built first and the intent it
     * started is turned into the screen.
     */
    private BindPhoneAct openBindPhone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneAct.start(host, 1);
        return next(host, BindPhoneAct.class);
    }

    @Test
    public void bindsThePhoneWithAPassword() throws Exception {
        User user = ssoUser();
        BindPhoneAct bind = openBindPhone();
        type(bind, ViewIds.aJ, "13900007777");
        bind.findViewById(ViewIds.an).performClick();
        // The code is sent off the click; polling until the server holds a code for this number
        // keeps the read below from getting null.
        assertTrue(waitUntil(() -> kit.server.getSmsCode("13900007777", "3") != null));
        type(bind, ViewIds.aI, kit.server.getSmsCode("13900007777", "3"));
        bind.findViewById(ViewIds.ap).performClick();
        // Peek rather than get, so the intent stays queued for next() below.
        assertTrue(waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null));

        SetPhonePasswordAct set = next(bind, SetPhonePasswordAct.class);
        type(set, ViewIds.et_password, "bound777");
        set.findViewById(ViewIds.btn_submit).performClick();
        assertTrue(waitUntil(set::isFinishing));
        // Binding made the phone point at the SSO user's own id rather than at a new account.
        assertEquals(user.getUser_id(), kit.server.getStore().userByPhone("13900007777").getString("user_id"));
        assertEquals("bound777", kit.server.getStore().user(user.getUser_id()).getString("password"));
    }

    @Test
    public void setsTheAccountPassword() throws Exception {
        User user = register(kit.server, "13900008888", null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SetPhonePasswordAct.startSetPhonePassword(host, 1);
        SetPhonePasswordAct set = next(host, SetPhonePasswordAct.class);
        // A three-letter password is submitted first; only the second submission's value must end
        // up stored.
        type(set, ViewIds.et_password, "abc");
        set.findViewById(ViewIds.btn_submit).performClick();
        type(set, ViewIds.et_password, "set88888");
        set.findViewById(ViewIds.btn_submit).performClick();
        assertTrue(waitUntil(set::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("set88888", kit.server.getStore().user(user.getUser_id()).getString("password"));
    }

    @Test
    public void phoneMistakesAreTold() throws Exception {
        register(kit.server, "13900009999", null);
        // Drops the registered account from the app's state and signs in through SSO instead, so
        // 13900009999 belongs to another user.
        BtApp.getAccount().clear();
        ssoUser();
        BindPhoneAct bind = openBindPhone();
        // Tapped with nothing typed into aJ, the screen refuses with a toast at once, so no wait
        // is needed.
        bind.findViewById(ViewIds.an).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A phone of another account cannot be bound.
        type(bind, ViewIds.aJ, "13900009999");
        bind.findViewById(ViewIds.an).performClick();
        assertTrue(waitUntil(() -> "phone already registered".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code does not open the password screen.
        type(bind, ViewIds.aJ, "13900001234");
        bind.findViewById(ViewIds.an).performClick();
        assertTrue(waitUntil(() -> kit.server.getSmsCode("13900001234", "3") != null));
        // Picks a code sure to differ from the one sent: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        type(bind, ViewIds.aI, "000000".equals(kit.server.getSmsCode("13900001234", "3")) ? "111111" : "000000");
        bind.findViewById(ViewIds.ap).performClick();
        assertTrue(waitUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast())));
        // The refused code must leave no intent queued.
        assertEquals(null, shadowOf(bind).peekNextStartedActivity());
    }
}
