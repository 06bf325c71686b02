package com.valrabex.bt.activity.topic.detail;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The heart's like animation in a topic's product list: once it ends the heart is left liked.
 */
class CollectionAnimationListener implements Animation.AnimationListener {
    final TopicListFra fragment;
    final ImageView heartView;

    CollectionAnimationListener(TopicListFra fragment, ImageView heartView) {
        this.fragment = fragment;
        this.heartView = heartView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        heartView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
