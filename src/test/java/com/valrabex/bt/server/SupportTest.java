/*
 * Checks that the feedback and report screens send what was entered to the replacement server and
 * then close. The Kit rule gives each test a fresh server and a user is logged in before each
 * test. awaitLog settles until the screen is finishing and then picks the matching server log
 * entry. findClickable finds the report's send button by the simple class name of its click
 * listener rather than by id.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.FeedbackActivity;
import com.valrabex.bt.activity.setting.ReportAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback (job P5) and reports (job P9) reach the server, which keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class SupportTest {

    @Rule
    public final Kit kit = new Kit();

    @Before
    public void start() throws Exception {
        // The returned user isn't kept; the tests only need the session in place.
        Calls.login(kit.server, "13911118888");
    }

    /**
     * Runs at most 100 settle rounds, stopping early once the screen is finishing; it then scans
     * whatever was logged, so it returns null when nothing of that kind arrived.
     */
    private JSONObject awaitLog(String kind, Activity act) throws InterruptedException {
        for (int i = 0; i < 100 && !act.isFinishing(); i++) {
            Calls.settle();
        }
        JSONObject found = null;
        for (JSONObject log : kit.server.getStore().logs) {
            // A later match overwrites an earlier one, so with two entries of one kind the newest
            // is returned.
            found = kind.equals(log.getString("kind")) ? log : found;
        }
        return found;
    }

    /**
     * Depth-first, pre-order search returning the first view whose listener's simple class name
     * matches; a leaf fails the instanceof check and ends the loop at once, and null means no
     * match anywhere.
     */
    private static View findClickable(View v, String listener) {
        View.OnClickListener l = org.robolectric.Shadows.shadowOf(v).getOnClickListener();
        if (l != null && l.getClass().getSimpleName().equals(listener)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = findClickable(((ViewGroup) v).getChildAt(i), listener);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        // A first screen, with nothing entered, must close on back.
        FeedbackActivity left = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        left.onBackPressed();
        assertTrue(left.isFinishing());

        FeedbackActivity act = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) act.findViewById(ViewIds.aH)).setText("The search box is too small");
        ((EditText) act.findViewById(ViewIds.aE)).setText("me@example.com");
        Calls.textView(act.getWindow().getDecorView(), act.getString(StringRes.ag)).performClick();
        JSONObject feedback = awaitLog("feedback/add", act);
        assertEquals("The search box is too small", feedback.getString("content"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void reportNeedsAReasonThenReachesTheServer() throws Exception {
        // The ids go in as a string and an int; the server log holds both as strings, "1" and "2".
        Intent intent = new Intent().putExtra("object_id", "1").putExtra("type_id", 2);
        ReportAct act = Robolectric.buildActivity(ReportAct.class, intent).setup().get();
        View send = findClickable(act.getWindow().getDecorView(), "ReportClickListener");
        // With no reason chosen the click must only show the toast, not send.
        send.performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        // Choosing a reason lets the same send button go through.
        act.findViewById(ViewIds.rb_report_reason_second).performClick();
        send.performClick();
        JSONObject report = awaitLog("report/add", act);
        assertEquals("2", report.getString("type_id"));
        assertEquals("1", report.getString("object_id"));
        assertTrue(act.isFinishing());
    }
}
