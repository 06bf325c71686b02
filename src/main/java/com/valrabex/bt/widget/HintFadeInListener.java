/*
 * Chains the hint's fade-in to its fade-out: when the fade-in ends, the owner starts a 400 ms
 * fade-out four seconds later.
 */
package com.valrabex.bt.widget;

import android.animation.Animator;

class HintFadeInListener implements Animator.AnimatorListener {

    final FadeHintView owner;

    HintFadeInListener(FadeHintView view) {
        owner = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.fadeOutAfter(4000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
