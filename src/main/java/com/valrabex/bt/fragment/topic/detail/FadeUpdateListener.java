/*
 * Copies each animated value onto the owner bar's container alpha. The animator must produce Float
 * values, as playFadeIn's 0 to 1 range does.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.nineoldandroids.animation.ValueAnimator;

class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final TopicDetailIconBar owner;

    FadeUpdateListener(TopicDetailIconBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        owner.container.setAlpha( (Float) animation.getAnimatedValue() );
    }
}
