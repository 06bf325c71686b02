/*
 * Shows the sign-in calendar: an inflated layout with a calendar marking signed-in days of the
 * current month, texts for the continuous-sign-in and repair counts, a forget-sign-in button, and
 * a background image of the given width and height. Both show methods use views looked up in
 * createView, so createView must run first. Forget-button clicks go to VdsAgent and then to
 * dispatchWidgetClick, and SignInSharePage is registered as the widget click listener.
 */
package com.valrabex.bt.signin2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.animation.ViewWidget;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.SpanUtils;
import com.rentalor.view.calendar.CompactCalendarView;
import com.rentalor.view.calendar.Event;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.SignInDetail;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.TypefaceManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 签到日历页
 */
public class SignInCalendarPage extends ViewWidget implements View.OnClickListener, AppConstants {

    private CompactCalendarView calendar;
    private AsyncImageView backgroundImage;
    private TextView continuousCountText;
    private TextView repairCountText;
    private TextView forgetButton;

    public SignInCalendarPage(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        View content = activity.getLayoutInflater().inflate(LayoutIds.signInCalendarPage, null);
        // 日历
        calendar = (CompactCalendarView) content.findViewById(ViewIds.calendarView);
        calendar.setDayColumnNames(new String[]{});
        calendar.setTypeface(TypefaceManager.getBold());
        calendar.showCurrentMonth();
        calendar.setShouldDrawDayNames(false);
        // 连续签到天数
        continuousCountText = (TextView) content.findViewById(ViewIds.continuousSignInText);
        // 补签次数
        repairCountText = (TextView) content.findViewById(ViewIds.repairCountText);
        // 忘记签到
        forgetButton = (TextView) content.findViewById(ViewIds.forgetSignInButton);
        forgetButton.setOnClickListener(this);

        backgroundImage = (AsyncImageView) content.findViewById(ViewIds.calendarBackgroundImage);
        // 0 width, 1 height
        backgroundImage.getLayoutParams().width = (Integer) params[0];
        backgroundImage.getLayoutParams().height = (Integer) params[1];
        return content;
    }

    /**
     * Marks signed-in days of the current month. Entry i of getDays() stands for day i + 1, and
     * every entry other than "0" becomes an event at local midnight of that day. For example, days
     * ["1", "0", "1"] mark the 1st and the 3rd. Existing events are removed first, so repeated
     * calls replace the marks instead of adding to them.
     */
    public void showSignInDays(SignInDetail signInDetail) {
        backgroundImage.loadImage(signInDetail.getSignin_bg_5());

        calendar.removeAllEvents(true);
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTime(new Date());
        // Only the day is reset here; the current time of day stays until the fields are zeroed
        // below.
        c.set(Calendar.DAY_OF_MONTH, 1);// 把日期设置为当月第一天
        Date monthFirstDay = c.getTime();
        for (int i = 0; i < signInDetail.getDays().size(); i++) {
            // c is reset on every pass because add() changes it in place; without this reset, the
            // offsets would add up across days.
            c.setTime(monthFirstDay);
            if (!"0".equals(signInDetail.getDays().get(i))) {
                // Calendar.add is lenient, so an index past the month's last day rolls into the
                // next month. For example, index 31 in a 30-day month lands on the 2nd of the next
                // month.
                c.add(Calendar.DAY_OF_MONTH, i);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                Event event = new Event(c.getTimeInMillis(), -1);
                calendar.addEvent(event, false);
            }
        }
        calendar.invalidate();
    }

    /**
     * Fills the continuous-count and repair-count texts, highlighting their numbers in bold. The
     * is_forget_signin check always runs after the repair branch, so that flag alone decides
     * whether the forget button is visible.
     */
    public void showRepairState(SignInDetail signInDetail) {
        String continusTextValue;
        // 补签
        if (NumberUtils.toInt(signInDetail.getRepair_count(), 0) > 0) {
            continusTextValue = String.format("", signInDetail.getContinuous_signin_count());
            repairCountText.setText(SpanUtils.createNumberHighlightText(String.format("", signInDetail.getRepair_count()), 13, -1, TypefaceManager.getBold()));
        } else {
            continusTextValue = String.format("", signInDetail.getContinuous_signin_count());
            repairCountText.setText("");
            EditTextUtils.goneView(forgetButton);
        }
        // 忘记签到
        if (signInDetail.is_forget_signin()) {
            EditTextUtils.showView(forgetButton);
        } else {
            EditTextUtils.goneView(forgetButton);
        }
        continuousCountText.setText(SpanUtils.createNumberHighlightText(continusTextValue, 13, -1, TypefaceManager.getBold()));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dispatchWidgetClick(v);
    }
}
