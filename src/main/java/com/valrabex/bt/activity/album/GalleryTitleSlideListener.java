/*
 * Per-frame update for an integer ValueAnimator: the value moves the title view down and the
 * bottom bar up by equal pixels, so negative values do the opposite.
 */
package com.valrabex.bt.activity.album;

import com.nineoldandroids.animation.ValueAnimator;

class GalleryTitleSlideListener implements ValueAnimator.AnimatorUpdateListener {
    final AlbumGalleryActivity activity;

    GalleryTitleSlideListener(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int intValue = (Integer) animation.getAnimatedValue();
        activity.bottomBar.setTranslationY(-intValue);
        activity.getTitleView().setTranslationY(intValue);
    }
};
