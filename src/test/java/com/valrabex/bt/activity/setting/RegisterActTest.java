/*
 * Drives RegisterAct, built directly rather than from another screen, through sending a code and
 * then submitting, and checks the Kit server's store and the app's login state. Both tests wait
 * for the SMS code to reach the server before typing it. The second types a code that cannot match
 * and expects a toast, a screen that stays open and no stored user.
 */
package com.valrabex.bt.activity.setting;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** Registering with phone, SMS code and password on the (unlinked) register screen (O5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class RegisterActTest {

    @Rule
    public final Kit kit = new Kit();

    private static void type(RegisterAct act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithPhoneCodeAndPassword() throws Exception {
        RegisterAct act = Robolectric.buildActivity(RegisterAct.class).setup().get();
        type(act, ViewIds.et_phone, "13900005555");
        act.findViewById(ViewIds.btn_send_code).performClick();
        // The code is sent asynchronously; waiting until the server holds it keeps the read below
        // from getting null.
        assertTrue(waitUntil(() -> kit.server.getSmsCode("13900005555", "1") != null));
        type(act, ViewIds.et_password, "mypass55");
        type(act, ViewIds.et_verify_code, kit.server.getSmsCode("13900005555", "1"));
        act.findViewById(ViewIds.btn_submit).performClick();
        // A successful registration also signs the app in.
        assertTrue(waitUntil(act::isFinishing));
        assertEquals("mypass55", kit.server.getStore().userByPhone("13900005555").getString("password"));
        assertTrue(BtApp.getAppSettings().getUser().isLogin());
    }

    @Test
    public void aWrongCodeIsRefusedAndTold() throws Exception {
        RegisterAct act = Robolectric.buildActivity(RegisterAct.class).setup().get();
        type(act, ViewIds.et_phone, "13900006666");
        act.findViewById(ViewIds.btn_send_code).performClick();
        assertTrue(waitUntil(() -> kit.server.getSmsCode("13900006666", "1") != null));
        type(act, ViewIds.et_password, "mypass66");
        // A code sure to differ from the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        type(act, ViewIds.et_verify_code, "000000".equals(kit.server.getSmsCode("13900006666", "1")) ? "111111" : "000000");
        act.findViewById(ViewIds.btn_submit).performClick();
        assertTrue(waitUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(act.isFinishing());
        assertEquals(null, kit.server.getStore().userByPhone("13900006666"));
    }
}
