/*
 * Animation listener that shows its view when an animation starts and hides it when it ends, so an
 * overlay is visible only while it plays; repeats are ignored.
 */
package com.valrabex.bt.adapter.post.action;

import android.view.View;
import android.view.animation.Animation;

import com.rentalor.util.EditTextUtils;

final class ViewAnimationListener implements Animation.AnimationListener{
    final View view;

    ViewAnimationListener(View view) {
        this.view = view;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        EditTextUtils.showView(view);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        EditTextUtils.hideView(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
