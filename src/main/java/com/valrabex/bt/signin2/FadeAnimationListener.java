/*
 * Tracks whether a page fade is running: SignInSharePage.animating turns true when an animation
 * starts and false when it ends, so show requests are ignored meanwhile.
 */
package com.valrabex.bt.signin2;

import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {
    final SignInSharePage page;

    FadeAnimationListener(SignInSharePage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        page.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        page.animating = true;
    }
}
