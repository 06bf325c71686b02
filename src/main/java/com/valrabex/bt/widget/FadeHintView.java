/*
 * Shows a one-off hint image over a clickable frame. Each show method adds a transparent ImageView
 * at a fixed place and fades it in over 400 ms; HintFadeInListener then schedules a fade-out four
 * seconds later. When that fade-out ends, HintFadeOutListener removes the whole content view from
 * its parent, and a tap on the frame starts the fade-out at once. imageView holds only the latest
 * image, so the fades act on that one.
 */
package com.valrabex.bt.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.widget.ExWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.core.AppConstants;

/**
 * 提示动画
 */
public class FadeHintView extends ExWidget implements View.OnClickListener, AppConstants {

    private ImageView imageView;


    public FadeHintView(Activity activity, Object... params) {
        super(activity, params);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        FrameLayout view = new FrameLayout(activity);
        // Any tap on the frame, not just on the image, dismisses the hint.
        view.setOnClickListener(this);
        return view;
    }

    /**
     * 正上方显示的提示
     */
    public void showNearView(View view) {

        int[] loacl_arr = new int[2];
        view.getLocationInWindow(loacl_arr);
        LogUtils.debug("arr x : " + loacl_arr[0] + "  arr y : " + loacl_arr[1]);

        imageView = new ImageView(getActivity());
        imageView.setImageResource(DrawableIds.hint_near_view);

        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent, LayoutParamsUtils.wrapContent, Gravity.CENTER_HORIZONTAL);

        // Places the hint 38 dp above the target's top edge in the window; if dpToPx(38) is 114, a
        // target at y 500 gives topMargin 386. This lines up with the target only when the frame's
        // top is at the window's top.
        layoutParams.topMargin = loacl_arr[1] - DensityUtils.dpToPx(38.0f);

        // Starts transparent so fadeIn animates alpha from 0 to 1.
        imageView.setAlpha(0f);
        ((ViewGroup) getContentView()).addView(imageView, layoutParams);

        fadeIn();
    }

    /**
     * 右下方显示的提示
     */
    public void showBottomRight() {
        imageView = new ImageView(getActivity());
        imageView.setImageResource(DrawableIds.hint_bottom_right);

        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent, LayoutParamsUtils.wrapContent, Gravity.BOTTOM | Gravity.RIGHT);

        layoutParams.bottomMargin = DensityUtils.dpToPx(52.0f);
        layoutParams.rightMargin = DensityUtils.dpToPx(22.0f);

        imageView.setAlpha(0f);
        ((ViewGroup) getContentView()).addView(imageView, layoutParams);
        fadeIn();
    }

    /**
     * 左上方显示的提示
     */
    public void showTopLeft() {
        imageView = new ImageView(getActivity());
        imageView.setImageResource(DrawableIds.hint_top_left);

        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent, LayoutParamsUtils.wrapContent, Gravity.TOP | Gravity.LEFT);

        layoutParams.leftMargin = DensityUtils.dpToPx(36.0f);
        layoutParams.topMargin = DensityUtils.dpToPx(96.0f);

        imageView.setAlpha(0f);
        ((ViewGroup) getContentView()).addView(imageView, layoutParams);
        fadeIn();
    }


    private void fadeIn() {
        imageView.animate().alpha(1f)
                .setDuration(400)
                .setListener(new HintFadeInListener(this))
                .start();
    }


    /**
     * Starting a new alpha animation on the same view cancels a pending one, so a tap during the
     * four-second wait replaces the delayed fade-out.
     */
    void fadeOutAfter(long delay) {
        imageView.animate().alpha(0f)
                .setDuration(400)
                .setListener(new HintFadeOutListener(this))
                .setStartDelay(delay) // 显示一段时间
                .start();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Zero delay starts the fade-out at once.
        fadeOutAfter(0);
    }
}
