/*
 * Shows the given view when an animation starts and sets it to gone when the animation ends, so an
 * overlay icon is visible only while its animation runs; repeats change nothing.
 */
package com.valrabex.bt.adapter.product.click;

import android.view.View;
import android.view.animation.Animation;

import com.rentalor.util.EditTextUtils;

final class LikeAnimationListener implements Animation.AnimationListener
{

    final View view;

    LikeAnimationListener(View view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        EditTextUtils.showView(view);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        EditTextUtils.goneView(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

}
