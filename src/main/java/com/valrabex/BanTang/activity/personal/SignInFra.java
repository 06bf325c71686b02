/*
 * Fragment that shows the user's daily sign-in status. When the user is logged in, or once a login
 * broadcast arrives, it fetches a SignIn record through the frame HTTP flow. refreshView then
 * paints the header background, streak count, make-up card count, credits and a month calendar of
 * signed days. The sign button and the make-up text post sign-in requests with a "0" or "1" flag,
 * and the calendar icon switches between the calendar and the content panel and swaps the
 * background to match. All view logic reads the shared signIn field, so each click branch that
 * needs it checks it for null first.
 */
package com.valrabex.BanTang.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.calendar.CalendarEvent;
import com.rentalor.view.calendar.CompactCalendarView;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.BanTang.activity.web.BrowserActivity;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.SignIn;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.common.ActionListener;
import com.valrabex.BanTang.dialog.signin.SignInDialog;
import com.valrabex.BanTang.view.FlowButton;
import com.valrabex.lib.http.RequestParams;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignInFra extends BtHttpFrameVFragment implements View.OnClickListener, ActionListener {

    /**
     * Scratch calendar reused by refreshCalendar, which resets its date and time on every pass, so
     * no state carries over between refreshes.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());

    private AsyncImageView bgImage;
    private CompactCalendarView calendarView;
    private ImageView changeCalendarIcon;
    private ImageView shareIcon;

    private TextView myCreditText;
    private TextView goCreditMallText;
    private TextView signCountTopText;
    private TextView signCountText;
    private TextView signMsgText;
    private TextView repairCardText;
    private TextView repairText;

    private LinearLayout contentLayout;
    private LinearLayout recommendLayout;
    private LinearLayout moreAppLayout;

    View signContentView;
    FlowButton signInButton;

    SignIn signIn;

    boolean pendingShowDialog;

    //-------------------------------logic-----------------------------------------//
    /**
     * 是否签到过
     */
    final boolean isSignedToday() {
        // Any value other than exactly "0" counts as signed, including null, because
        // "0".equals(null) is false; signIn itself must already be loaded.
        return !"0".equals(signIn.getToday());
    }

    /**
     * 刷新视图
     */
    final void refreshView() {
        // 刷新顶部和背景
        if (!isSignedToday()) {
            // 没签到
            if (calendarView.getVisibility() != View.VISIBLE) {
                // The content panel is only brought back while the calendar is hidden, so it never
                // covers the calendar when the user has it open.
                ViewUtils.showView(signContentView);
            }
            signMsgText.setText(signIn.getBefore_msg());

            applyDefaultBg();
        } else {
            // 已经签到
            if (calendarView.getVisibility() == View.VISIBLE) {
                // 日历显示时的背景
                applySignBg2();
            } else {
                // 日历隐藏时的背景
                applySignBg1();
            }
            // Once signed, the title-bar icon set in initTitleView is swapped for the share icon.
            shareIcon.setImageResource(R.drawable.ic_title_bar_share);

            signMsgText.setText(signIn.getAfter_msg());
        }

        // The streak count is shown twice: as plain text at the top and inside the highlighted
        // sentence below.
        signCountTopText.setText(signIn.getSignin_cont());

        // 刷新签到天数
        String str = String.format("连续签到 %s 天", signIn.getSignin_cont());
        // The span runs from index 4 to length minus 2; for a streak of "7" the text "连续签到 7 天"
        // has length 8, so the span [4,6) colours the space and the digit and leaves "天" plain.
        SpannableString st = new SpannableString(str);
        st.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 4,
                str.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signCountText.setText(st);

        // 刷新补签
        repairCardText.setText(String.format("您有 %s 张补签卡", signIn.getLast_number()));
        // Only the exact string "0" disables the make-up action; any other count, including an
        // empty string, leaves it enabled.
        if ("0".equals(signIn.getLast_number())) {
            repairText.setEnabled(false);
        } else {
            repairText.setEnabled(true);
        }

        // 刷新我的积分
        String s = String.format("我的积分：%s", signIn.getTotal_credits());
        // The prefix "我的积分：" is five characters (the colon is full-width), so the span from 5 to
        // the end colours just the number, for example [5,8) for "120".
        SpannableString str2 = new SpannableString(s);
        str2.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 5,
                s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myCreditText.setText(str2);

        // 刷新日历
        refreshCalendar();
    }

    /**
     * 签到背景1
     */
    private void applySignBg1() {
        // All three background helpers size the image to the screen width minus 20dp before
        // loading, so the image box keeps the same height whichever background is shown.
        bgImage.getLayoutParams().height = screenWidth - DensityUtil.dip2px(20.0F);
        bgImage.loadImage(signIn.getSignin_bg_1(), R.color.app_bg_image_gray);
    }

    /**
     * 默认背景
     */
    private void applyDefaultBg() {
        bgImage.getLayoutParams().height = screenWidth - DensityUtil.dip2px(20.0F);
        // Unsigned users get a bundled resource image instead of a server-provided background.
        bgImage.loadImage("resource://2130837823", R.color.app_bg_image_gray);
    }

    /**
     * 签到背景2 （带日历的）
     */
    private void applySignBg2() {
        bgImage.getLayoutParams().height = screenWidth - DensityUtil.dip2px(20.0F);
        // The calendar toggle calls this whatever the sign state is, so an unsigned user still
        // sees the default background with the calendar open.
        if (!isSignedToday()) {
            bgImage.loadImage("resource://2130837823", R.color.app_bg_image_gray);
        } else {
            bgImage.loadImage(signIn.getSignin_bg_2(), R.color.app_bg_image_gray);
        }
    }

    /**
     * Each entry of getDays() is one day counted from the 1st of the current month; for example
     * ["1","0","1"] marks the 1st and the 3rd, each as a red event at local midnight.
     */
    private void refreshCalendar() {
        calendarView.b(true);
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = calendar.getTime();

        for (int i = 0; i < signIn.getDays().size(); i++) {
            // The calendar is reset to the 1st before every add, because add mutates it and
            // offsets would otherwise pile up; entries past the month's end roll over into the
            // next month.
            calendar.setTime(firstDayOfMonth);
            String signed = signIn.getDays().get(i);
            if (!"0".equals(signed)) {
                calendar.add(Calendar.DATE, i);
                // new Date() carries the current time of day, so the time is zeroed to place every
                // event at midnight of its day.
                clearTimeOfDay(calendar);
                calendarView.a(new CalendarEvent(calendar.getTimeInMillis(), Color.argb(255, 253, 88, 88)), false);
            }
        }
        calendarView.invalidate();
    }


    private void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 显示签到弹框
     */
    private void showSignInDialog(SpannableString spannableString) {
        SignInDialog dialog = new SignInDialog(getActivity(), signIn.getSignin_bg_1(), spannableString);
        dialog.setListener(new SignInDialogListener(this));
        // Nothing is shown while the activity is finishing, so no dialog window is attached to a
        // closing screen.
        if (!isActivityFinishing()) {
            dialog.show();
        }
    }

    final void enableLoginState() {
        BanTangApp.getCommonPrefs().setLoginState(true);
    }

    /**
     * 重新加载签到数据
     */
    final void reloadSignIn() {
        // Runs the same request as the first load; getRequestParams ignores its arguments, so an
        // empty array is enough.
        executeFrameHttp(new Object[0]);
    }

    /**
     * 更新签到商城的显示和隐藏
     */
    private void updateGoMallVisibility() {
        // The mall link is hidden when no mall URL is stored in common prefs; this is checked only
        // once, when the content views are set up.
        if (StringUtil.isEmpty((CharSequence) BanTangApp.getCommonPrefs().getCreditMallUrl())) {
            ViewUtils.goneView(goCreditMallText);
        } else {
            ViewUtils.showView((View) goCreditMallText);
        }
    }

    /**
     * 登录成功后的广播
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The login flag is set before the reload because the first load was skipped for a
            // logged-out user.
            enableLoginState();
            reloadSignIn();
        }
    };

    private void registerLoginReceiver() {
        IntentFilter loginFilter = new IntentFilter();
        // This action string must match the one used by whatever sends the login broadcast.
        loginFilter.addAction("com.valrabex.bantang.login");
        registerReceiver(loginReceiver, loginFilter);
    }

    private void loadSignInIfLogin() {
        // Logged-out users get no request here; the login receiver triggers the load later.
        if (BanTangApp.getUserPrefs().getUser().isLogin()) {
            executeFrameHttp(new Object[0]);
        }
    }

    /**
     * Stores the record, redraws, then prefetches both backgrounds so the later switch between
     * applySignBg1 and applySignBg2 can load from cache; always returns true.
     */
    protected boolean onSignInLoaded(SignIn signIn) {
        this.signIn = signIn;
        refreshView();

        //load image to cache
        AsyncImageView.getImageLoader().prefetch(signIn.getSignin_bg_1(), null);
        AsyncImageView.getImageLoader().prefetch(signIn.getSignin_bg_2(), null);
        return true;
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("签到");
        // The right icon starts as the about icon and refreshView replaces it with the share icon
        // once the user has signed.
        shareIcon = addTitleRightImageView(R.drawable.ic_about_sign_in, new SignInTitleClickListener(this));
    }

    @Override
    protected RequestParams getRequestParams(Object... os) {
        User user = BanTangApp.getUserPrefs().getUser();
        // The request is built from the current user's access token, and the response is parsed
        // into a SignIn.
        return new RequestParams(ApiUrls.getSignInInfoParams(user.getAccess_token()), SignIn.class);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean invalidateContent(Object o) {
        return onSignInLoaded((SignIn) o);
    }

    @Override
    protected void initContentView() {
        calendarView = (CompactCalendarView) findViewById(R.id.compactCalendarView);
        changeCalendarIcon = (ImageView) findViewById(R.id.ivChangeCalendar);
        signContentView = findViewById(R.id.linSignContent);
        signInButton = (FlowButton) findViewById(R.id.flowSignIn);
        contentLayout = (LinearLayout) findViewById(R.id.linContent);
        bgImage = (AsyncImageView) findViewById(R.id.asySignBg);
        bgImage.setAsyncListener(new SignBgImageListener(this));
        recommendLayout = (LinearLayout) findViewById(R.id.linRecommend);
        contentLayout = (LinearLayout) findViewById(R.id.linContent);
        moreAppLayout = (LinearLayout) findViewById(R.id.linMoreApp);

        signCountText = (TextView) findViewById(R.id.tvSginCount);
        signMsgText = (TextView) findViewById(R.id.tvSginMsg);
        repairCardText = (TextView) findViewById(R.id.tvRepairCard);
        myCreditText = (TextView) findViewById(R.id.tvMyCredit);
        goCreditMallText = (TextView) findViewById(R.id.tvGoCreditMall);
        signCountTopText = (TextView) findViewById(R.id.tvSginCountTop);
        repairText = (TextView) findViewById(R.id.tvRepair);

        goCreditMallText.setOnClickListener(this);
        repairText.setOnClickListener(this);
        bgImage.setOnClickListener(this);

        // Week labels start on Sunday.
        calendarView.a(new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"});
        signInButton.setOnClickListener(this);
        changeCalendarIcon.setOnClickListener(this);
        calendarView.a(false);
        updateGoMallVisibility();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout is set before the receiver is registered and the load starts, so the views
        // exist by the time a response or broadcast arrives.
        setContentView(R.layout.act_pesonal_sign_in);

        registerLoginReceiver();
        loadSignInIfLogin();
    }


    @Override
    public void onClick(View v) {
        // The user is read on every click; only the two request branches use its access token.
        User user = BanTangApp.getUserPrefs().getUser();
        try {
            switch (v.getId()) {
                case R.id.tvGoCreditMall:
                    // 签到商城
                    onUmengEvent("CLICK_SIGN_IN_STORE");
                    BrowserActivity.startActivity(getActivity(), BanTangApp.getCommonPrefs().getCreditMallUrl(), "");
                    break;
                case R.id.flowSignIn:
                    signInButton.setFlowState(3);
                    if (signIn != null) {
                        onUmengEvent("click_CheckNow");
                        // Flag "0" is a normal sign-in and "1" (in the make-up branch) is a
                        // make-up sign-in; both send the current record's credits under task id 1
                        // but use different response listeners.
                        executeHttpTask(1, ApiUrls.getSignInParams(user.getAccess_token(), signIn.getCredits(), "0"),
                                new SignInResponseListener(this, SignIn.class));
                    }
                    break;
                case R.id.ivChangeCalendar:
                    if (signIn != null) {
                        // Opening the calendar makes the content panel INVISIBLE rather than GONE,
                        // so the panel keeps its layout space.
                        if (calendarView.getVisibility() == View.GONE) {
                            changeCalendarIcon.setImageResource(R.drawable.ic_sign_in_calendar_pic);
                            calendarView.setVisibility(View.VISIBLE);
                            signContentView.setVisibility(View.INVISIBLE);
                            applySignBg2();
                        } else {
                            changeCalendarIcon.setImageResource(R.drawable.ic_pesonal_sgin_in_calendar);
                            calendarView.setVisibility(View.GONE);
                            // When the calendar closes, the content panel only comes back if today
                            // is not yet signed.
                            if (!isSignedToday()) {
                                signContentView.setVisibility(View.VISIBLE);
                                applyDefaultBg();
                            } else {
                                applySignBg1();
                            }
                        }
                    }
                    break;
                case R.id.asySignBg:
                    // The background only opens the dialog after today's sign-in, and it passes an
                    // empty message.
                    if (signIn != null && isSignedToday()) {
                        SpannableString spannableString = new SpannableString("");
                        showSignInDialog(spannableString);
                    }
                    break;
                case R.id.tvRepair:
                    // 补签
                    if (signIn != null) {
                        onUmengEvent("click_ReCheck");
                        executeHttpTask(1, ApiUrls.getSignInParams(user.getAccess_token(), signIn.getCredits(), "1"),
                                new RepairSignInResponseListener(this, SignIn.class));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerLoginReceiver in onActivityCreated.
        unregisterReceiver(loginReceiver);
    }
}
