package com.valrabex.bt.activity.community.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
