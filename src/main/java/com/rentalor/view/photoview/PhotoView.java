package com.rentalor.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rentalor.asyncimage.AsyncImageView;

/**
 * Image view with pinch and double-tap zoom (see {@link PhotoViewAttacher}); as an {@link AsyncImageView} it
 * can load its image by uri.
 */
public class PhotoView extends AsyncImageView {

	private PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new PhotoViewAttacher(this);
	}

	/** Height of the crop band as a fraction of the width. */
	public float getCropRatio() {
		return 1f;
	}

	public float getScale() {
		return attacher.getScale();
	}

	public void setScale(float scale) {
		attacher.setScale(scale);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener l) {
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
