/*
 * Tests the check-in dialog on MainAct against the local server of the Kit rule. One test taps the
 * check-in icon, sees one sign-in day recorded, then presses the first sign-in button and shares
 * to the "qq_space" channel, checking the logged share request. The other test updates the online
 * config twice so that the dialog opens at launch without signing in. It then signs in from the
 * dialog and checks the button's children and the day-sign setting.
 */
package com.valrabex.bt.dialog;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The day's check-in on the home page offers the sign-in card for sharing (job N3). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class RewardDialogTest {

    /**
     * The rule holds the local server, and the tests read its store for sign-in days and logged
     * requests.
     */
    @Rule
    public final Kit kit = new Kit();

    @Test
    public void checkInCardIsSharedToQzone() throws Exception {
        User mia = loginAs("13800000002", "secret2");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findImage(root, DrawableIds.topCheckInIcon) != null));
        findImage(root, DrawableIds.topCheckInIcon).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog));
        // Tapping the icon has already recorded the day's sign-in, before any button in the dialog
        // is used.
        assertEquals(1, kit.server.getStore().signinDays(mia.getUser_id()).size());

        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(ViewIds.signInButtonContainer)).getChildAt(0).performClick();
        assertTrue(waitUntil(() -> dialog.findViewById(ViewIds.shareQqSpaceButton) != null
                && drawn(dialog.findViewById(ViewIds.shareQqSpaceButton))));
        dialog.findViewById(ViewIds.shareQqSpaceButton).performClick();
        assertTrue(waitUntil(() -> kit.server.getStore().logged("share/add", "sns_channel").contains("qq_space")));
        // Exactly one share/add request was logged, and it carries the type id "7".
        assertEquals(Collections.singletonList("7"), kit.server.getStore().logged("share/add", "type_id"));
    }

    @Test
    public void launchPromptSignsInAndOffersTheCard() throws Exception {
        User mia = loginAs("13800000002", "secret2");
        // Two launches load the same sign-in card from the online config; the second makes the prompt due.
        for (int launch = 1; launch <= 2; launch++) {
            // The loop value is copied into a local so the lambda captures a fixed value, since
            // launch itself changes on every pass.
            int count = launch;
            BtApp.getOnlineConfig().update();
            assertTrue(waitUntil(() -> BtApp.getOnlineConfig().getSignInPicUpdateCount() == count));
        }
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog));
        // Here the prompt opened at launch with no day recorded yet, unlike the icon tap in the
        // other test.
        assertTrue(kit.server.getStore().signinDays(mia.getUser_id()).isEmpty());

        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        ViewGroup button = (ViewGroup) ((ViewGroup) dialog.findViewById(ViewIds.signInButtonContainer)).getChildAt(0);
        button.performClick();
        assertTrue(waitUntil(() -> dialog.findViewById(ViewIds.shareQqSpaceButton) != null));
        // Signed in, the button shows its label again, not the spinner.
        assertEquals(View.VISIBLE, button.getChildAt(0).getVisibility());
        assertEquals(View.GONE, button.getChildAt(1).getVisibility());
        // The sign-in went through the dialog's button, and afterwards the day-sign setting no
        // longer reports ready.
        assertEquals(1, kit.server.getStore().signinDays(mia.getUser_id()).size());
        assertTrue(!BtApp.getDaySignSettings().isDaySignReady());
    }
}
