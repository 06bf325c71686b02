package com.rentalor.asyncimage;

/**
 * {@link AsyncImageLoadListener} whose callback subclasses may override as needed.
 */
public class ImageLoadListenerAdapter extends AsyncImageLoadListener {

	public void onLoadComplete(String imageUri, boolean success) {
	}

	@Override
	public final void onLoadCompleted(String imageUri, boolean success) {
		onLoadComplete(imageUri, success);
	}
}
