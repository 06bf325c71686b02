/*
 * Floating home header made of two stacked layers: a top bar with a search box and a check-in
 * icon, and a bottom layer with separate search and check-in icons. Progress fed to
 * setAlphaProgress fades the bottom layer out first. Once the bottom layer is fully hidden, the
 * top bar fades in through a 300 ms animation, and the reverse happens when progress returns to 0.
 * The animator listeners write their values back into topAlpha and bottomAlpha, which the progress
 * code reads to decide which layer it drives. Clicks open search or start a sign-in through
 * SignInManager, whose SignInCallback reports back and clears signInTask.
 */
package com.valrabex.bt.activity.main.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.signin.SignInManager;
import com.valrabex.bt.bean.pesonal.signin.SignInResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.dialog.RewardDialog;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.stat.PointLog;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * 首页顶部浮层view
 */
public class HomeHeaderView extends ExViewWidget implements OnClickListener, AppConstants {

    /**
     * Package-private because the alpha listeners set these views' alpha directly.
     */
    View topLayout;         // 顶部搜索部分
    View bottomLayout;      // 底部搜索icon部分

    private TextView    searchText;
    private ImageView   leftIcon;   // 底部搜索icon
    private ImageView   rightIcon;  // 底部签到icon
    private ImageView   checkInIcon;    // 顶部签到icon
    private ValueAnimator topAnimator;
    private ValueAnimator bottomAnimator;
    /**
     * Current alpha of each layer, topAlpha starting at 0 and bottomAlpha at 1 after onCreateView;
     * written both by setAlphaProgress and by the animator listeners.
     */
    float               topAlpha, bottomAlpha;
    /**
     * Set while a sign-in started here is in progress; SignInCallback clears it on finish unless
     * the activity is finishing.
     */
    SignInManager       signInTask;

    public HomeHeaderView(Activity activity, View parent) {
        super(activity, (Object) parent);
    }

    /**
     * Starts at -1, outside the clamped 0..1 range, so the first progress call is never skipped.
     */
    private float   lastAlpha   = -1;
    /**
     * Built once and reused, so animateAlpha can remove and re-add the same instance.
     */
    private ValueAnimator.AnimatorUpdateListener topAlphaListener     = new TopAlphaListener(this);
    private ValueAnimator.AnimatorUpdateListener bottomAlphaListener  = new BottomAlphaListener(this);

    @Override
    protected View onCreateView(Activity act, Object... params) {
        FrameLayout layout = new FrameLayout(act);
        topLayout = createTopLayout();
        layout.addView(topLayout, LayoutParamsUtils.newFrameMatchParams());
        topAnimator = new ValueAnimator();
        // The top bar begins invisible, matching topAlpha's default of 0.
        ViewHelper.setAlpha(topLayout, 0);

        bottomLayout = createBottomLayout();
        layout.addView(bottomLayout, LayoutParamsUtils.newFrameMatchParams());
        bottomAnimator = new ValueAnimator();
        // The bottom layer begins fully visible, matching the view's default alpha of 1.
        bottomAlpha = 1;
        return layout;
    }

    /**
     * setScrollPercent and setAlphaPercent are both plain aliases for setAlphaProgress.
     */
    public void setScrollPercent(float percent) {
        setAlphaProgress(percent);
    }

    public void setAlphaPercent(float percent) {
        setAlphaProgress(percent);
    }

    public void setAlphaProgress(float alpha) {
        float realAlpha = alpha * 1f;
        // Clamps to 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
        if (realAlpha < 0) {
            realAlpha = 0;
        }
        if (realAlpha > 1) {
            realAlpha = 1;
        }

        // Repeating the same value does nothing, so the fades are not restarted by scroll events
        // that carry unchanged progress.
        if (lastAlpha != realAlpha) {
            // While the bottom layer is still partly visible it follows 1 - progress, so progress
            // 0.4 gives bottom alpha 0.6; a running bottom fade-in is cancelled so it cannot
            // override this value.
            if (bottomAlpha > 0) {
                ViewHelper.setAlpha(bottomLayout, (1f - realAlpha));
                bottomAlpha = 1f - realAlpha;
                if (bottomAnimator.isRunning()) {
                    bottomAnimator.cancel();
                }
                // At progress 1 the bottom reaches 0, and the top bar animates from its current
                // alpha up to 1.
                if (bottomAlpha <= 0) {
                    animateAlpha(topAnimator, topAlpha, topAlphaListener);
                }
            } else {
                // With the bottom hidden, the top bar follows progress directly while above 0, so
                // progress 0.5 gives top alpha 0.5; if topAlpha is still 0, this call only updates
                // lastAlpha.
                if (topAlpha > 0) {
                    ViewHelper.setAlpha(topLayout, realAlpha);
                    topAlpha = realAlpha;
                    if (topAnimator.isRunning()) {
                        topAnimator.cancel();
                    }
                    // At progress 0 the top reaches 0, and the bottom layer animates back from 0
                    // up to 1.
                    if (topAlpha <= 0) {
                        animateAlpha(bottomAnimator, bottomAlpha, bottomAlphaListener);
                    }
                }
            }
            lastAlpha = realAlpha;
        }
    }

    /**
     * 构造顶部搜索部分
     */
    private View createTopLayout() {
        // 顶部布局
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(DensityUtils.dip2px(10f), 0, 0, 0);
        // The whole bar is clickable as well as the text, and onClick gates both by the bar's
        // alpha.
        layout.setOnClickListener(this);

        // 搜索部分
        searchText = new BantangFontText(getActivity());
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        searchText.setText("搜索值得买的好物");
        searchText.setGravity(Gravity.CENTER_VERTICAL);
        searchText.setCompoundDrawablePadding(DensityUtils.dip2px(6f));
        searchText.setTextColor(ThemeColors.getColor(getActivity().getTheme(),
                ThemeAttrs.searchTextColor));
        EditTextUtils.setDrawableLeft(searchText, ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.searchIcon));
        EditTextUtils.setBackground(searchText, createSearchBackground());
        layout.setBackgroundResource(ThemeColors.getResId(getActivity().getTheme(),
                ThemeAttrs.topBarBackground));
        searchText.setPadding(DensityUtils.dip2px(14f), 0,
                DensityUtils.dip2px(7f), 0);
        searchText.setOnClickListener(this);
        // Weight 1 lets the search box take the width left after the check-in icon, at a height of
        // 27dp.
        layout.addView(searchText, LayoutParamsUtils.newLinearGravityParams(
                LayoutParamsUtils.matchParent, DensityUtils.dip2px(27f),
                1));

        // 顶部签到部分
        checkInIcon = new ImageView(getActivity());
        checkInIcon.setScaleType(ScaleType.CENTER_INSIDE);
        checkInIcon.setImageResource(DrawableIds.topCheckInIcon);
        checkInIcon.setOnClickListener(this);
        layout.addView(checkInIcon, LayoutParamsUtils.newLinearGravityParams(
                appConfigInt, appConfigInt, 0));
        return layout;
    }

    private View createBottomLayout() {
        FrameLayout layout = new FrameLayout(getActivity());
        // Not clickable, so the empty space between the two icons does not consume touches.
        layout.setClickable(false);

        // 底部左部分(搜索)
        leftIcon = new ImageView(getActivity());
        leftIcon.setScaleType(ScaleType.CENTER_INSIDE);
        leftIcon.setImageResource(ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.bottomSearchIcon));
        leftIcon.setOnClickListener(this);
        layout.addView(leftIcon, LayoutParamsUtils.newFrameGravityParams(appConfigInt,
                appConfigInt, Gravity.LEFT));

        // 底部右部分(签到)
        rightIcon = new ImageView(getActivity());
        rightIcon.setScaleType(ScaleType.CENTER_INSIDE);
        rightIcon.setImageResource(ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.bottomCheckInIcon));
        rightIcon.setOnClickListener(this);
        layout.addView(rightIcon, LayoutParamsUtils.newFrameGravityParams(appConfigInt,
                appConfigInt, Gravity.RIGHT));
        return layout;
    }

    private void animateAlpha(ValueAnimator animator, float alpha,
            ValueAnimator.AnimatorUpdateListener updateListener) {
        // Cancelling first lets a new fade start from the given alpha instead of overlapping the
        // old one.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.setFloatValues(alpha, 1f);
        animator.setDuration(300);
        // Removing before adding keeps a single registration, even though the same animator is
        // reused for every fade.
        animator.removeUpdateListener(updateListener);
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelSignIn();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent receives every click before the header handles it.
        VdsAgent.onClick(this, v);
        if (v == leftIcon || v == searchText || v == topLayout) {
            // 搜索, 顶部布局几乎透明时不响应
            if (v != searchText && v != topLayout || !(ViewHelper.getAlpha(topLayout) < 0.3f)) {
                openSearch();
            }
        } else if (v == rightIcon || v == checkInIcon) {
            // 签到
            onCheckInClick();
        }
    }

    private void openSearch() {
        SearchMainAct.start(getActivity());
        PointLog.onEvent(getActivity(), "CLICK_MAIN_TAB_HOME_SEARCH");
    }

    private void onCheckInClick() {
        // Logged-out users go to login; logged-in users need a connection, and a busy sign-in
        // blocks a second one; the click event is logged on every path.
        if (BtApp.getInstance().getUser().isLogin()) {
            if (NetworkUtils.isConnected()) {
                if (!isSigning()) {
                    startSignIn();
                }
            } else {
                ToastUtils.showResId(StringRes.networkUnavailable);
            }
        } else {
            LoginAct.start(getActivity());
        }
        PointLog.onEvent(getActivity(), "click_Main_CheckIn");
    }

    void showShareDialog(SignInResult result) {
        // The dialog width matches the window's decor view, sign-in is disabled inside it, and an
        // event name is passed in for each share outcome.
        RewardDialog dialog = new RewardDialog(getActivity());
        dialog.setShareContent(result.getSignin_bg_4(), result.getSignin_bg_5(),
                result.getSignin_bg_3(), result.getSignin_share_message());
        dialog.setWidth(getActivity().getWindow().getDecorView().getWidth());
        dialog.setSignInEnabled(false);
        dialog.setSuccessUrl("COUNT_MAIN_TAB_HOME_DAYSIGN_DIALOG_SHARE_SUCCESS");
        dialog.setQqZoneUrl("CLICK_MAIN_TAB_HOME_DAYSIGN_DIALOG_SHARE_QZONE");
        dialog.setWeiboUrl("CLICK_MAIN_TAB_HOME_DAYSIGN_DIALOG_SHARE_WEIBO");
        dialog.setWeixinUrl("CLICK_MAIN_TAB_HOME_DAYSIGN_DIALOG_SHARE_WEXIN");
        dialog.show();
    }

    void showToast(String msg) {
        // A null message goes through filterNull first, and the short toast is centered on screen.
        Toast toast = Toast.makeText(getActivity(), StringUtils.filterNull(msg), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast((Toast) toast);
        }
    }

    private Drawable createSearchBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.searchBoxColor));
        // A 26dp radius on the 27dp-high search box gives fully rounded ends.
        drawable.setCornerRadius(DensityUtils.dip2px(26f));
        return drawable;
    }

    public void refreshTheme() {
        // Only topLayout is null-checked; the other views must already exist, so call this only
        // after onCreateView.
        if (topLayout != null) {
            topLayout.setBackgroundResource(ThemeColors.getResId(getActivity().getTheme(),
                    ThemeAttrs.topBarBackground));
        }
        searchText.setTextColor(ThemeColors.getColor(getActivity().getTheme(),
                ThemeAttrs.searchTextColor));
        EditTextUtils.setDrawableLeft(searchText, ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.searchIcon));
        EditTextUtils.setBackground(searchText, createSearchBackground());

        leftIcon.setImageResource(ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.bottomSearchIcon));
        rightIcon.setImageResource(ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.bottomCheckInIcon));
    }

    private void cancelSignIn() {
        // Only a busy task is cancelled, but the reference is cleared in every case.
        if (isSigning()) {
            signInTask.cancel();
        }
        signInTask = null;
    }

    private void startSignIn() {
        // A new manager is made for each attempt; onCheckInClick calls this only when no sign-in
        // is busy.
        signInTask = new SignInManager();
        signInTask.setWaitForImages(true);
        signInTask.setListener(new SignInCallback(this));
        signInTask.signIn();
    }

    private boolean isSigning() {
        return signInTask != null && signInTask.isBusy();
    }
}
