/*
 * Opens the account, settings, dialog, report, feedback, community, me and product screens under
 * BtApp, with the Kit rule supplying the server for Calls.login. On each it asserts that blank
 * finds nothing. blank takes every view that Calls.findAll gives under a root, treats as a control
 * any view with a click listener, an EditText or a CompoundButton, and names each control that
 * shows nothing. Comparing the list's string with "[]" makes a failure print those names.
 */
package com.valrabex.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.activity.ExActivity;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.setting.BindPhoneAct;
import com.valrabex.bt.activity.setting.FeedbackActivity;
import com.valrabex.bt.activity.setting.ForgetEntryPassAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.setting.LoginPhoneAct;
import com.valrabex.bt.activity.setting.RegisterAct;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.setting.SetPhonePasswordAct;
import com.valrabex.bt.activity.setting.SettingAct;
import com.valrabex.bt.dialog.PushNotifyDialog;
import com.valrabex.bt.dialog.ShareDialog3;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every control that the layouts of the account, settings, push prompt, me, share, report, feedback,
 * community and product screens give shows a word, a hint or a placeholder drawable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ControlsShowTest {

    @Rule
    public final Kit kit = new Kit();

    /** The shown controls under root (taps, inputs, switches) that show neither a word nor a drawable. */
    private static List<String> blank(View root) {
        List<String> out = new ArrayList<>();
        for (View v : Calls.findAll(root, View.class, new ArrayList<View>())) {
            boolean control = v.hasOnClickListeners() || v instanceof EditText || v instanceof CompoundButton;
            if (control && !shows(v)) {
                // A view with an id is named by its resource entry name; one with no id is named
                // by its class.
                out.add(v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName());
            }
        }
        return out;
    }

    private static boolean shows(View v) {
        // "&&" binds before "||", so this is true for any background, or for an ImageView that has
        // a drawable.
        if (v.getBackground() != null || v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return true;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text, a non-empty hint or a left compound drawable counts; the other compound
            // drawables are not checked.
            return t.getText().length() > 0 || t.getHint() != null && t.getHint().length() > 0
                    || t.getCompoundDrawables()[0] != null;
        }
        // The loop runs only for a ViewGroup, and only a VISIBLE child that itself shows can make
        // the group pass; a non-group reaching here returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && shows(child)) {
                return true;
            }
        }
        return false;
    }

    /** The screen's own layout, below the title bar that the code fills. */
    private static View content(Activity act) {
        // The cast requires an ExActivity; any other activity throws ClassCastException here.
        return ((ExActivity) act).getExDecorView().getContentLayout();
    }

    @Test
    public void accountScreens() throws Exception {
        assertEquals("[]", blank(content(Robolectric.buildActivity(LoginAct.class).setup().get())).toString());
        assertEquals("[]", blank(content(Robolectric.buildActivity(LoginPhoneAct.class).setup().get())).toString());
        assertEquals("[]", blank(content(Robolectric.buildActivity(RegisterAct.class).setup().get())).toString());
        // Signs in before the bind, reset and set-password screens are opened.
        Calls.login(kit.server, "13900002525");
        assertEquals("[]", blank(content(Calls.via(a -> BindPhoneAct.start(a, 1)))).toString());
        assertEquals("[]", blank(content(Calls.via(a -> ForgetEntryPassAct.start(a, 1, "13900002525", "1234")))).toString());
        assertEquals("[]", blank(content(Calls.via(a -> SetPhonePasswordAct.startSetPhonePassword(a, 1)))).toString());
    }

    @Test
    public void settingsShareReportAndFeedback() throws Exception {
        Calls.login(kit.server, "13900002626");
        SettingAct settings = Calls.via(a -> SettingAct.start(a, ""));
        assertEquals("[]", blank(content(settings)).toString());
        settings.findViewById(ViewIds.tv_share_app).performClick();
        // Tapping share in settings opens a dialog; the newest dialog's whole window is checked.
        assertEquals("[]", blank(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
        ShareDialog3 sheet = new ShareDialog3(settings);
        sheet.show();
        assertEquals("[]", blank(sheet.getWindow().getDecorView()).toString());
        PushNotifyDialog push = new PushNotifyDialog(settings);
        push.show();
        assertEquals("[]", blank(push.getWindow().getDecorView()).toString());
        // The send button in its title bar too: the code leaves its label empty.
        assertEquals("[]", blank(Calls.via(a -> ReportAct.start(a, "1", 2)).getWindow().getDecorView()).toString());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("[]", blank(content(feedback)).toString());
        // The send button reads as one before anything is sent.
        assertNotNull(Calls.textView(feedback.getTitleView(), "提交"));
    }

    @Test
    public void communityMeAndProductBar() throws Exception {
        Calls.login(kit.server, "13900002727");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_community).performClick();
        Calls.settle(100);
        // The parent of each entry view stands for the part of the tab checked.
        assertEquals("[]", blank((View) main.findViewById(ViewIds.articleNewestEntry).getParent()).toString());
        assertEquals("[]", blank((View) main.findViewById(ViewIds.categoryContainer).getParent()).toString());
        main.findViewById(ViewIds.tab_personal).performClick();
        Calls.settle(100);
        assertEquals("[]", blank((View) main.findViewById(ViewIds.settingEntry).getParent()).toString());
        // The product screen's bar is the parent of favoriteView.
        Activity product = Calls.via(a -> ProductDetailAct.start(a, "1"));
        assertEquals("[]", blank((View) product.findViewById(ViewIds.favoriteView).getParent()).toString());
    }
}
