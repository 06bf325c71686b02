/*
 * Per-frame update that copies the animator's integer value into the sliding view's Y translation;
 * showBars drives it from minus the bar height up to 0.
 */
package com.valrabex.bt.activity.album;

import com.nineoldandroids.animation.ValueAnimator;

class PhotoViewSlideInListener implements ValueAnimator.AnimatorUpdateListener {
    final PhotoViewActivity activity;

    PhotoViewSlideInListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int intValue = (Integer) animation.getAnimatedValue();
        activity.slidingView.setTranslationY(intValue);
    }
};
