/*
 * Per-frame update that writes the negated animated value to the sliding view's Y translation, so
 * hideBars' 0-to-height run moves the bar upward.
 */
package com.valrabex.bt.activity.album;

import com.nineoldandroids.animation.ValueAnimator;

class PhotoViewSlideOutListener implements ValueAnimator.AnimatorUpdateListener {
    final PhotoViewActivity activity;

    PhotoViewSlideOutListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int intValue = (Integer) animation.getAnimatedValue();
        activity.slidingView.setTranslationY(-intValue);
    }
};
