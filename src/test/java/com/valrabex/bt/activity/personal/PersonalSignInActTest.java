/*
 * Exercises the sign-in calendar reached from the home check-in icon. Each test starts with a
 * seeded account that is logged in and already signed in for today, so tapping the icon opens the
 * sign-in screen. openCalendar waits for that screen's title icon and share container to load and
 * then switches to its calendar. The tests cover the make-up button for a missed day: it is drawn,
 * it is used when make-ups remain, it sends the user to the points store through the browser when
 * none remain, and it lies clear of the share bar so a real touch reaches it. The last test stops
 * the server to make the check-in fail.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.SignInDetail;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.user.UserApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The sign-in calendar (jobs N1, N2, N4): opened from the home check-in once today is signed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalSignInActTest {

    @Rule
    public final Kit kit = new Kit();

    /**
     * The account logged in by start; its id is used to read the stored sign-in days.
     */
    private User mia;

    @Before
    public void start() throws Exception {
        mia = loginAs("13800000002", "secret2");
        call(SignInDetail.class, UserApi.addSignin(false));
    }

    /** Taps the home check-in (already signed in today) and shows the calendar page of the screen it opens. */
    private PersonalSignInAct openCalendar() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findImage(root, DrawableIds.topCheckInIcon) != null));
        findImage(root, DrawableIds.topCheckInIcon).performClick();
        // A one-element array lets the lambda below store the intent it finds, since a lambda can
        // only read effectively final locals.
        Intent[] next = new Intent[1];
        // Polls until a started intent appears; each poll takes the intent off the queue, so it is
        // kept in next[0] for the checks that follow.
        assertTrue(waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(PersonalSignInAct.class.getName(), next[0].getComponent().getClassName());
        PersonalSignInAct act = Robolectric.buildActivity(PersonalSignInAct.class, next[0]).setup().get();
        View page = act.getWindow().getDecorView();
        // Both the title's calendar icon and at least one child in the share container must be
        // present before the calendar icon is tapped.
        assertTrue(waitUntil(() -> findImage(page, DrawableIds.ic_title_sign_in_calendar) != null
                && ((ViewGroup) page.findViewById(ViewIds.fl_share_container)).getChildCount() > 0));
        findImage(page, DrawableIds.ic_title_sign_in_calendar).performClick();
        return act;
    }

    @Test
    public void checkInOpensTheCalendarOfferingTheMissedDay() throws Exception {
        PersonalSignInAct act = openCalendar();
        assertTrue(waitUntil(() -> act.findViewById(ViewIds.tv_repair_sign_in) != null
                && drawn(act.findViewById(ViewIds.tv_repair_sign_in))));
        assertTrue(drawn(act.findViewById(ViewIds.calendarView)));
    }

    @Test
    public void missedDayIsMadeUp() throws Exception {
        PersonalSignInAct act = openCalendar();
        assertTrue(waitUntil(() -> act.findViewById(ViewIds.tv_repair_sign_in) != null));
        act.findViewById(ViewIds.tv_repair_sign_in).performClick();
        // Yesterday is computed in the default time zone and formatted as yyyy-MM-dd, the form the
        // store keeps sign-in days in; a day taken from the first of a month rolls back to the
        // previous month's last day.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        assertTrue(waitUntil(() -> kit.server.getStore().signinDays(mia.getUser_id()).contains(day)));
        // Once the day is made up, the button is hidden with GONE.
        assertTrue(waitUntil(() -> act.findViewById(ViewIds.tv_repair_sign_in).getVisibility() == View.GONE));
    }

    @Test
    public void withoutMakeUpsLeftTheMissedDayOpensThePointsStore() throws Exception {
        // Leo has used this month's make-up sign-ins.
        loginAs("13800000003", "secret3");
        // Today is signed for this account too, so the check-in icon again opens the calendar.
        call(SignInDetail.class, UserApi.addSignin(false));
        PersonalSignInAct act = openCalendar();
        assertTrue(waitUntil(() -> act.findViewById(ViewIds.tv_repair_sign_in) != null));
        act.findViewById(ViewIds.tv_repair_sign_in).performClick();
        // With no make-ups left, the tap starts the browser for a result instead of making up the
        // day, and request code 12 is the value expected for it.
        ShadowActivity.IntentForResult store = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.class.getName(), store.intent.getComponent().getClassName());
        assertEquals(12, store.requestCode);
    }

    @Test
    public void missedDayButtonLiesAboveTheShareBarAndATapAtItsMiddleOpensThePointsStore() throws Exception {
        // Leo has no make-up sign-ins left; the tap lands where it is drawn, not on the share bar.
        loginAs("13800000003", "secret3");
        call(SignInDetail.class, UserApi.addSignin(false));
        PersonalSignInAct act = openCalendar();
        assertTrue(waitUntil(() -> act.findViewById(ViewIds.tv_repair_sign_in) != null
                && drawn(act.findViewById(ViewIds.tv_repair_sign_in))));
        Rect repair = new Rect();
        Rect bar = new Rect();
        act.findViewById(ViewIds.tv_repair_sign_in).getGlobalVisibleRect(repair);
        act.findViewById(ViewIds.fl_share_button).getGlobalVisibleRect(bar);
        // The button's on-screen rectangle must not overlap the share bar's, or the tap below
        // could land on the bar.
        assertFalse(Rect.intersects(repair, bar));
        View window = act.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Unlike performClick, the down and up events go through the window's root, so the view
        // hierarchy decides which view receives a tap at the button's centre.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, repair.centerX(), repair.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, repair.centerX(), repair.centerY(), 0));
        // Lets the click's pending work run before the started intent is read.
        settle();
        ShadowActivity.IntentForResult store = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.class.getName(), store.intent.getComponent().getClassName());
    }

    @Test
    public void failedCheckInSaysSoAndOpensNothing() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(waitUntil(() -> findImage(root, DrawableIds.topCheckInIcon) != null));
        // Drops intents started while the main screen loaded, so the null check below sees only
        // starts caused by the tap.
        shadowOf(main).clearNextStartedActivities();
        // With the server stopped, the check-in request fails.
        kit.server.stop();
        findImage(root, DrawableIds.topCheckInIcon).performClick();
        assertTrue(waitUntil(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast())));
        // A failed check-in opens no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
