/*
 * Each constructor runs initView, which calls the subclass's createView while the superclass
 * constructor is still running, so subclass field initializers have not run yet. show() starts a
 * 600 ms overshoot slide down to translationY 0 and posts a HideRunnable for this view 3000 ms
 * later. hide() slides the banner back up over 1000 ms.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.rentalor.util.DensityUtil;

/**
 * Slide-in banner whose content comes from createView. It stays INVISIBLE until show() is
 * called.
 */
public abstract class BaseToastView extends FrameLayout {

	public Context context;
	private View contentView;
	/**
	 * Measured in dp and equal to the 48 dp content height, so the offset places the banner
	 * exactly its own height above its resting position.
	 */
	private int hiddenOffset;

	public BaseToastView(Context context) {
		super(context);
		// Must be set before initView, because createView may use it.
		this.context = context;
		initView();
	}

	public BaseToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public BaseToastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * 初始化view
	 */
	public void initView() {

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(48));
		hiddenOffset = 48;
		contentView = createView();
		addView(contentView, layoutParams);
		setVisibility(View.INVISIBLE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
		setY(DensityUtil.dpToPx(-hiddenOffset));
		float upHeight = DensityUtil.dpToPx(0);
		animate().setDuration(600).setInterpolator(new OvershootInterpolator(1))
				.translationY(upHeight);
		// new Handler() binds to the calling thread's Looper, so show must run on a thread that
		// has one, normally the UI thread.
		new Handler().postDelayed(new HideRunnable(this), 3000);
	}

	public void hide() {
		animate().setDuration(1000).setInterpolator(new OvershootInterpolator(1))
				.translationY(DensityUtil.dpToPx(-hiddenOffset));
	}

	public abstract View createView();

}
