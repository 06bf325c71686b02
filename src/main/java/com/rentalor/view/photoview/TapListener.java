package com.rentalor.view.photoview;

import android.view.View;

/**
 * {@link OnPhotoTapListener} under the name onTap.
 */
public interface TapListener extends OnPhotoTapListener {
	void onTap(View view, float x, float y);

	@Override
	default void onPhotoTap(View view, float x, float y) {
		onTap(view, x, y);
	}
}
