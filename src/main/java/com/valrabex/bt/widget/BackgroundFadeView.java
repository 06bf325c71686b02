/*
 * Cross-fades a bar's background between a bottom layer, a dark drawable or transparent, and the
 * theme's content background, and fades an optional middle view along with it. onInitView builds
 * the two-layer drawable from a background view, a fade view and a dark flag. setAlphaValue is the
 * one place that changes alpha, either at once through fadeTo or frame by frame from the animator
 * that fadeOut starts. Each real change is reported to the AlphaListener.
 */
package com.valrabex.bt.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.EditTextUtils;
import com.rentalor.view.ExDecorView;
import com.rentalor.widget.ExDecorWidget;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.theme.ThemeColors;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

/**
 * 内容部分显示背景
 */
public class BackgroundFadeView extends ExDecorWidget implements AnimatorUpdateListener {


    private View backgroundView;

    private View fadeView;

    private LayerDrawable layers;

    /**
     * Starts at 255, so a first request for 255 counts as no change: the layers are not touched
     * and the listener is not called.
     */
    private int alpha = 0xff;

    private boolean dark;

    private ValueAnimator fadeAnimator;

    private AlphaListener alphaListener;

    public BackgroundFadeView(Activity activity, ExDecorView decorView, boolean dark) {
        super(activity, decorView, decorView.getBackgroundView(), decorView.getTitleMiddleView(), dark);
    }

    /**
     * Fades the background of a bar that is not a decor view, e.g. a page's own title bar.
     */
    public BackgroundFadeView(Activity activity, View bar, boolean dark) {
        // A plain bar is both holder and background and has no view to fade, so setAlphaValue
        // skips the view alpha.
        super(activity, bar, bar, null, dark);
    }

    /**
     * A page's frame: fades the title bar of the decor view that holds it, not the page.
     */
    public BackgroundFadeView(Activity activity, FrameLayout frame, boolean dark) {
        this(activity, decorOf(frame), dark);
    }

    private static ExDecorView decorOf(View view) {
        // The frame must sit inside an ExDecorView; the loop has no other stop.
        while (!(view instanceof ExDecorView)) {
            view = (View) view.getParent();
        }
        return (ExDecorView) view;
    }



    private LayerDrawable buildLayers(Activity activity, boolean dark) {
        // mutate gives these drawables their own state, so the alpha changes below do not reach
        // other users of the same resource.
        final Drawable layerDrawable1 = activity.getResources().getDrawable(dark ? DrawableIds.bg_dark : android.R.color.transparent).mutate();
        final Drawable layerDrawable2 = activity.getResources().getDrawable(ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.contentBackground)).mutate();

        return new LayerDrawable(new Drawable[]{layerDrawable1, layerDrawable2});
    }

    private void animateAlpha(int from, int to) {
        if(null == fadeAnimator){
            fadeAnimator = new ValueAnimator();
            fadeAnimator.addUpdateListener(this);
        }

        // Cancelling a running fade lets a new one restart from the given value; one animator and
        // listener are reused across calls.
        if(fadeAnimator.isRunning()){
            fadeAnimator.cancel();
        }

        fadeAnimator.setDuration(300);
        fadeAnimator.setIntValues(from, to);
        fadeAnimator.start();
    }

    // A direct change is ignored while the fade animation runs
    private void setAlphaValue(int newAlpha,boolean fromUser) {

        if(!fromUser || !isAnimating()){
            if(newAlpha < 0){
                newAlpha = 0;
            }

            // Clamps to 0..255: 300 becomes 255 and -20 becomes 0; the loop body runs at most
            // once.
            while (newAlpha > 0xff){
                newAlpha = 0xff;
            }
            if (alpha != newAlpha) {
                // The layers move in opposite directions: at alpha 100 the bottom layer gets 155
                // and the content background 100.
                layers.getDrawable(0).setAlpha(0xff-newAlpha);
                layers.getDrawable(1).setAlpha(newAlpha);
                if (null != fadeView) {
                    // The same fraction as a float: 100 gives about 0.39.
                    ViewHelper.setAlpha(fadeView, (float) newAlpha / 255);
                }
                alpha = newAlpha;

                if(null != alphaListener){
                    alphaListener.onAlphaChanged(alpha);
                }
            }
        }

    }

    /**
     * 立即切换效果
     */
    public void fadeTo(int alpha){
        setAlphaValue(alpha,true);
    }

    /**
     * The page scrolled so far that the title takes this alpha (0–255) at once.
     */
    public void onScrollChanged(int alpha){
        fadeTo(alpha);
    }


    @Override
    protected void onInitView(View backgroundHolder, Object... args) {

        // Expects the background view, fade view and dark flag in this order; a null fade view is
        // allowed.
        backgroundView = (View)args[0];
        fadeView = (View)args[1];
        dark = (boolean)args[2];

        layers = buildLayers(getActivity(), dark);
        EditTextUtils.setBackground(backgroundView, layers);
    }


    public void setAlphaListener(AlphaListener alphaListener) {
        this.alphaListener = alphaListener;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Animated values are boxed ints because animateAlpha uses setIntValues.
        setAlphaValue((Integer)animation.getAnimatedValue(),false);
    }


    public void fadeOut() {
        // Starts from the current alpha so there is no jump; at 180 it runs from 180 down to 0
        // over 300 ms.
        animateAlpha(alpha,0);
    }

    public int getAlpha() {
        return alpha;
    }


    public boolean isAnimating(){
        return null != fadeAnimator && fadeAnimator.isRunning();
    }
}
