package com.rentalor.asyncimage;

/**
 * Told on the main thread when an {@link AsyncImageView} load ends.
 */
public abstract class AsyncImageLoadListener {

	public abstract void onLoadCompleted(String imageUri, boolean success);
}
