package com.rentalor.asyncimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rentalor.view.photoview.OnPhotoTapListener;
import com.rentalor.view.photoview.OnViewTapListener;
import com.rentalor.view.photoview.PhotoViewAttacher;
import com.rentalor.view.photoview.TapListener;

/**
 * {@link AsyncImageView} with the zoom and taps of {@link com.rentalor.view.photoview.PhotoView}.
 */
public class AsyncPhotoView extends AsyncImageView {

	private PhotoViewAttacher attacher;

	public AsyncPhotoView(Context context) {
		this(context, null);
	}

	public AsyncPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadeIn(false);
		attacher = new PhotoViewAttacher(this);
	}

	public void loadPhoto(String url, int width, int height) {
		loadImage(url, width, height);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener l) {
		attacher.setOnPhotoTapListener(l);
	}

	public void setOnTapListener(TapListener l) {
		attacher.setOnPhotoTapListener(l);
	}

	public void setOnViewTapListener(OnViewTapListener l) {
		attacher.setOnViewTapListener(l);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		attacher.update();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return attacher.onTouch(event) || super.onTouchEvent(event);
	}
}
