package com.rentalor.view.photoview;

import android.view.View;

/**
 * A tap on the photo; x and y are fractions (0..1) of the shown photo's width and height.
 */
public interface OnPhotoTapListener {
	void onPhotoTap(View view, float x, float y);
}
