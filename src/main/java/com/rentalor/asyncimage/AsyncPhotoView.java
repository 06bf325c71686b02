/*
 * Both constructors pass through the two-argument one, which turns fade-in off so photos appear at
 * once; loadPhoto and setOnTapListener forward unchanged to the inherited loadImage and
 * setOnPhotoTapListener.
 */
package com.rentalor.asyncimage;

import android.content.Context;
import android.util.AttributeSet;

import com.rentalor.view.photoview.PhotoView;
import com.rentalor.view.photoview.TapListener;

/**
 * {@link PhotoView} (zoom and taps) that loads its photo with no fade-in.
 */
public class AsyncPhotoView extends PhotoView {

	public AsyncPhotoView(Context context) {
		this(context, null);
	}

	public AsyncPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadeIn(false);
	}

	public void loadPhoto(String url, int width, int height) {
		loadImage(url, width, height);
	}

	public void setOnTapListener(TapListener l) {
		setOnPhotoTapListener(l);
	}
}
