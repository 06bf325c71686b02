/*
 * Animator update listener that copies each animated value into the header's bottomAlpha and
 * applies it to bottomLayout, so the stored alpha tracks the view.
 */
package com.valrabex.bt.activity.main.home;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class BottomAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeHeaderView home;

    BottomAlphaListener(HomeHeaderView home) {
        this.home = home;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        home.bottomAlpha = (Float) animation.getAnimatedValue();
        ViewHelper.setAlpha(home.bottomLayout, home.bottomAlpha);
    }
}
