/*
 * Loading indicator whose background is a frame animation only while it is shown. show() installs
 * and starts anim_bt_loading when no background is set, or restarts an existing one that has
 * stopped, and then makes the view visible. hide() hides the view first, then stops the animation
 * and clears the background, so the next show() loads a fresh drawable.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.rentalor.util.BackgroundUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.R;

public class BtLoadingView extends View {
	
	public BtLoadingView(Context context) {
		super(context);
	}

	public BtLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 进入刷新动画
	 */
	private void startAnimation() {
		// The cast assumes that any background already present is an AnimationDrawable; a
		// different background set from XML would throw ClassCastException here.
		AnimationDrawable animationDrawable = (AnimationDrawable) getBackground();
		if (animationDrawable == null) {
			animationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_bt_loading);
			BackgroundUtils.setBackground(this, animationDrawable);
			animationDrawable.start();
		} else if (!animationDrawable.isRunning()) {
			animationDrawable.start();
		}
	}

	private void stopAnimation() {
		AnimationDrawable animationDrawable = (AnimationDrawable) getBackground();
		if (animationDrawable != null && animationDrawable.isRunning()) {
			animationDrawable.stop();
		}
		BackgroundUtils.setBackground(this, null);
	}

	public void show() {
		startAnimation();
		ViewUtils.show(this);
	}

	public void hide() {
		ViewUtils.hide(this);
		stopAnimation();
	}

}
