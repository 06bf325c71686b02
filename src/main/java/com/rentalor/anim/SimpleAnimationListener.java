/*
 * Lets an anonymous subclass override just one callback, for example onAnimationEnd, while the
 * other two stay no-ops that return at once.
 */
package com.rentalor.anim;

import android.view.animation.Animation;

/**
 * {@link Animation.AnimationListener} whose callbacks do nothing until overridden.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
