/*
 * Wraps every content view set on the activity in a FrameLayout with three layers: the content, a
 * full-size tip image for the failed and disabled states, and a centred 64dp looping frame
 * animation used as the loading spinner. The show and hide overrides toggle these layers for the
 * parent's request flow. Tapping the tip image while it holds a drawable retries the load.
 */
package com.valrabex.lib.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.lib.R;

/**
 * HttpFrameScrollView/HttpFrameListView/HttpFrameGridView
 * 
 */
public abstract class BanTangHttpFrameVActivity<T> extends BanTangHttpFrameActivity<T> {
	private ImageView mIvTip;
	private ImageView progressLoad;
	private FrameLayout mFlFrame;
	private View mContentView;
	private int mFailedImageResId;
	private int mDisabledImageResId;


	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(inflateFrameView(getLayoutInflater().inflate(layoutResID, null)));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(inflateFrameView(view));
	}

	@Override
	protected void setContentViewWithFloatTitle(int layoutResID) {
		super.setContentViewWithFloatTitle(inflateFrameView(getLayoutInflater().inflate(layoutResID, null)));
	}

	@Override
	protected void setContentViewWithFloatTitle(View view) {
		super.setContentViewWithFloatTitle(inflateFrameView(view));
	}

	/**
	 * Each call rebuilds the frame and replaces these fields, so the getters and the show and hide
	 * methods act on the latest view set; showLoading needs this to have run first, since it
	 * starts anim.
	 */
	private View inflateFrameView(View view) {
		mFlFrame = new FrameLayout(this);
		mContentView = view;
		mFlFrame.addView(view, new FrameLayout.LayoutParams(-1, -1));
		//点击图片按钮加载的按钮
		mIvTip = new ImageView(this);
		mIvTip.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mIvTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTipViewClick();
			}
		});
		// Later children draw on top, so the tip covers the content and the spinner covers both.
		mFlFrame.addView(mIvTip, new FrameLayout.LayoutParams(-1, -1));
		//使用AniamtionDrawable加载帧动画,下面是旋转加载动画的上的图片
		progressLoad = new ImageView(this);
		anim = new AnimationDrawable();
		// The frames are the drawables named f1 to f38, looked up by name and shown for 100 ms
		// each, so one loop lasts 3.8 s.
		for (int i = 1; i <= 38; i++) {
			String name = "f" + i;
			int id = getResources().getIdentifier(name, "drawable", getPackageName());
			Drawable drawable = getResources().getDrawable(id);
			anim.addFrame(drawable, 100);
		}
		anim.setOneShot(false);
		progressLoad.setImageDrawable(anim);

		int dip = DensityUtil.dip2px(64);
		mFlFrame.addView(progressLoad, new FrameLayout.LayoutParams(dip, dip, Gravity.CENTER));
		mFailedImageResId = R.drawable.gwx_lib_ic_net_error;
		return mFlFrame;
	}
	AnimationDrawable anim;

	protected FrameLayout getFrameView() {
		return mFlFrame;
	}

	protected View getContentView() {
		return mContentView;
	}

	protected ImageView getTipView() {
		return mIvTip;
	}

	@Override
	protected void showLoading() {
		ViewUtil.showView(progressLoad);
		anim.start();
	}

	@Override
	protected void hideLoading() {
		ViewUtil.hideView(progressLoad);
		anim.stop();
	}

	@Override
	protected void showContent() {
		ViewUtil.showView(mContentView);
	}

	@Override
	protected void hideContent() {
		ViewUtil.hideView(mContentView);
	}

	@Override
	protected void showContentDisable() {
			ViewUtil.showImageView(mIvTip, mDisabledImageResId);

	}

	@Override
	protected void hideContentDisable() {
		ViewUtil.hideImageView(mIvTip);
	}

	@Override
	protected void showFailed(int failedCode, String msg) {
		ViewUtil.showImageView(mIvTip, mFailedImageResId);
	}

	@Override
	protected void hideFailed() {
		ViewUtil.hideImageView(mIvTip);
	}

	public void setFailedImageResId(int failedImageResId) {
		mFailedImageResId = failedImageResId;
	}

	public void setDisabledImageResId(int disabledImageResId) {
		mDisabledImageResId = disabledImageResId;
	}

	/**
	 * Taps do nothing while the tip holds no drawable; offline they show a toast, and otherwise
	 * the load runs again, with caching when the frame uses it.
	 */
	protected void onTipViewClick() {
		Drawable d = mIvTip.getDrawable();
		if (d != null) {
			if (DeviceUtil.isNetworkDisable()) {
				showToast("网络异常");
			}
			else if (isFrameNeedCache()) {
				executeFrameRefreshAndCache();
			}
			else {
				executeFrameRefresh();
			}
		}
	}

}
