/*
 * Counterpart of the bottom listener for the header's top layer: each animation frame stores its
 * value in topAlpha and sets it on topLayout.
 */
package com.valrabex.bt.activity.main.home;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class TopAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeHeaderView home;

    TopAlphaListener(HomeHeaderView home) {
        this.home = home;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        home.topAlpha = (Float) animation.getAnimatedValue();
        ViewHelper.setAlpha(home.topLayout, home.topAlpha);
    }
}
