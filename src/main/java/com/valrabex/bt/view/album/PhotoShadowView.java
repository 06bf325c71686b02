/*
 * Fades this view's alpha between 0 and 1 over 150 ms using one lazily created ValueAnimator,
 * which this view itself listens to. The select and unselect calls map to fade in and fade out.
 * Each fade first cancels any running one, so the newest request wins. The alpha field mirrors the
 * last value applied, which lets resetAlpha skip a redundant update.
 */
package com.valrabex.bt.view.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class PhotoShadowView extends View implements ValueAnimator.AnimatorUpdateListener {

    private float alpha = 1;
    private ValueAnimator animator;

    public PhotoShadowView(Context context) {
        super(context);
    }

    public PhotoShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initAnimator(){
        if (animator == null){
            animator = new ValueAnimator();
            animator.setDuration(150);
            animator.addUpdateListener(this);
        }
    }

    private void cancelAnimation(){
        if (animator != null && animator.isRunning()){
            animator.cancel();
        }
    }

    public void fadeIn(){
        cancelAnimation();
        initAnimator();
        // Starts from 0 whatever the current alpha is, so reversing a half-done fade-out first
        // makes the view jump to fully transparent.
        animator.setFloatValues(0, 1);
        animator.start();
    }

    public void fadeOut(){
        cancelAnimation();
        initAnimator();
        animator.setFloatValues(1, 0);
        animator.start();
    }

    public void resetAlpha(){
        cancelAnimation();
        // Cancelling stops updates, so alpha still holds the last animated value when it is
        // compared here.
        if (alpha != 1){
            alpha = 1;
            ViewHelper.setAlpha(this, alpha);
        }
    }

    /** Shows the selected dim at once, without a fade. */
    public void showSelected(){
        resetAlpha();
    }

    public void playSelectAnimation(){
        fadeIn();
    }

    public void playUnselectAnimation(){
        fadeOut();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float af  = (Float) animation.getAnimatedValue();
        ViewHelper.setAlpha(this, af);
        alpha = af;
    }
}
