/*
 * Removes the hint's whole content view from its parent when a fade-out finishes, unless that
 * fade-out was cancelled.
 */
package com.valrabex.bt.widget;

import android.animation.Animator;
import android.view.ViewGroup;

class HintFadeOutListener implements Animator.AnimatorListener {

    final FadeHintView owner;

    /**
     * An Animator calls end after cancel too; this flag tells the two apart.
     */
    boolean cancelled;

    HintFadeOutListener(FadeHintView view) {
        owner = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reset on each start so a cancelled run does not block removal on a later one.
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(owner.getContentView().getParent() != null && !cancelled){
            ((ViewGroup)owner.getContentView().getParent()).removeView(owner.getContentView());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
