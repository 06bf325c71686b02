/*
 * Per-frame update for an integer ValueAnimator: the animated value shifts the gallery's bottom
 * bar down by that many pixels and its mask view up by the same amount.
 */
package com.valrabex.bt.activity.album;

import com.nineoldandroids.animation.ValueAnimator;

class GalleryBottomSlideListener implements ValueAnimator.AnimatorUpdateListener {
    final AlbumGalleryActivity activity;

    GalleryBottomSlideListener(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int intValue = (Integer) animation.getAnimatedValue();
        activity.bottomBar.setTranslationY(intValue);
        activity.maskView.setTranslationY(-intValue);
    }
};
