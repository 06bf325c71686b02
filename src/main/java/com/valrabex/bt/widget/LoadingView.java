/*
 * Stacks a centered message text and a centered 24 dp progress wheel in one frame and switches
 * between them: showLoading hides the text and shows the wheel, and hideLoading does the reverse.
 * Both views are created, and the wheel set spinning, in onCreateView, so every other method needs
 * the view built first. The text color comes from a theme color state list and the text starts
 * disabled, so it shows the disabled color until setControlsEnabled(true).
 */
package com.valrabex.bt.widget;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.progress.ProgressWheel;
import com.rentalor.widget.ExWidget;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.BantangFontText;

/**
 *
 * 加载试图
 */
public class LoadingView extends ExWidget {

    private TextView messageView;
    private ProgressWheel spinner;

    public LoadingView(Activity activity) {
        super(activity);
    }

    private void addMessageView(FrameLayout container) {
        messageView = new BantangFontText(container.getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // A color state list, so the text color follows the enabled state set below and in
        // setControlsEnabled.
        messageView.setTextColor(container.getContext().getResources().getColorStateList(ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.loadingTextColor)));

        messageView.setPadding(DensityUtils.dpToPx(15),0,DensityUtils.dpToPx(15),0);
        messageView.setEnabled(false);
        container.addView(messageView, LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent, LayoutParamsUtils.wrapContent, Gravity.CENTER));
    }

    private void addSpinner(FrameLayout container) {
        spinner = new ProgressWheel(container.getContext());
        spinner.setColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.progressColor));
        spinner.setBarWidth(DensityUtils.dpToPx(2));
        // Spins from creation on; both views stay visible until showLoading or hideLoading runs.
        spinner.spin();
        // A 24 dp square centered over the text.
        container.addView(spinner, LayoutParamsUtils.newFrameGravityParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24), Gravity.CENTER));
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        FrameLayout container = new FrameLayout(activity);
        addMessageView(container);
        addSpinner(container);
        return container;
    }


    public void setControlsEnabled(boolean enabled) {
        getContentView().setEnabled(enabled);
        getMessageView().setEnabled(enabled);
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * Returns the same view as getMessageView.
     */
    public TextView getTextView() {
        return messageView;
    }

    public ProgressWheel getSpinner() {
        return spinner;
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        EditTextUtils.goneView(messageView);
        EditTextUtils.showView(spinner);
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        EditTextUtils.showView(messageView);
        EditTextUtils.goneView(spinner);
    }

    /**
     * Alias of showLoading.
     */
    public void showProgress() {
        showLoading();
    }

    /**
     * Alias of hideLoading.
     */
    public void hideProgress() {
        hideLoading();
    }
}
