/*
 * Opens subject "1" through the link type "subject_detail" and checks that its title and posts
 * show. It then checks that each post's share dialog copies a link built from the server's base
 * URL and that post's own id.
 */
package com.valrabex.bt.activity.community.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A subject page with its posts (E11), opened from the subject banner of the posts page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class SubjectDetailActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void showsTheSubjectAndItsPosts() throws Exception {
        Activity act = Calls.via(a -> SchemeLauncher.launchActivityForType(a, "subject_detail", "1", "Show your desk", ""));
        assertNotNull(Calls.waitText(act, "New lamp on my desk."));
        assertNotNull(Calls.waitText(act, "Show your desk"));
    }

    @Test
    public void eachPostSharesItsOwnLink() throws Exception {
        Activity act = Calls.via(a -> SchemeLauncher.launchActivityForType(a, "subject_detail", "1", "Show your desk", ""));
        assertNotNull(Calls.waitText(act, "New lamp on my desk."));
        ListView list = Calls.find(act.getWindow().getDecorView(), ListView.class);
        // Each entry pairs a post id with its title; using two posts catches a share button that
        // copies the first post's link for every row.
        String[][] posts = {{"1", "New lamp on my desk."}, {"3", "Second monitor arrived."}};
        for (String[] post : posts) {
            Calls.row(list, post[1]).findViewById(ViewIds.share).performClick();
            // getLatestDialog returns the dialog the share click just opened, so each pass reads
            // its own dialog.
            ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_copy_link).performClick();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            // For post "3" the expected clip is the base URL followed by share/post/3.
            assertEquals(kit.server.getBaseUrl() + "share/post/" + post[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }
}
