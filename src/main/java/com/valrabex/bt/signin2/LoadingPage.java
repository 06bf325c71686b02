/*
 * Builds a loading overlay: a FrameLayout with a background drawable and two centered children, a
 * white text label with a leading icon and a white spinning progress wheel. Only one of the two is
 * meant to be visible at a time. showLabel and showSpinner switch between them, and the view
 * starts in the label state.
 */
package com.valrabex.bt.signin2;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.animation.ViewWidget;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.progress.ProgressWheel;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.view.BantangFontText;

public class LoadingPage extends ViewWidget {

    private TextView label;
    private ProgressWheel spinner;

    public LoadingPage(Activity activity) {
        super(activity);
    }

    private void addLabel(FrameLayout content) {
        label = new BantangFontText(content.getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // -1 is opaque white as an ARGB color int.
        label.setTextColor(-1);
        label.setText("");
        // 5 dp gap between the compound icon and the text.
        label.setCompoundDrawablePadding(DensityUtils.dipToPx(5));
        EditTextUtils.setCompoundDrawable(label, DrawableIds.loadingLabelIcon);
        FrameLayout.LayoutParams lp = LayoutParamsUtils.newFrameWrapParams();
        lp.gravity = Gravity.CENTER;
        content.addView(label, lp);
    }

    private void addSpinner(FrameLayout content) {
        spinner = new ProgressWheel(content.getContext());
        spinner.setColor(-1);
        spinner.setBarWidth(DensityUtils.dipToPx(1.5f));
        // Spinning starts at creation, before showLabel hides the wheel.
        spinner.spin();
        int size = DensityUtils.dipToPx(16);
        content.addView(spinner, LayoutParamsUtils.newFrameGravityParams(size, size, Gravity.CENTER));
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        FrameLayout content = new FrameLayout(activity);
        content.setBackgroundResource(DrawableIds.loadingPageBackground);
        // 标签
        addLabel(content);
        // 转圈
        addSpinner(content);
        // Both children exist by this point, so the label state can be applied before the view is
        // returned.
        showLabel();
        return content;
    }

    public void showSpinner() {
        EditTextUtils.hideView(label);
        EditTextUtils.showView(spinner);
    }

    public void showLabel() {
        EditTextUtils.showView(label);
        EditTextUtils.hideView(spinner);
    }
}
