package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Replaces a decoded bitmap before it is cached and shown; runs off the main thread.
 */
public abstract class BitmapProcessor implements AsyncImageView.AsyncImageListener {

	public abstract Bitmap process(String uri, Bitmap bitmap);

	@Override
	public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
		return process(imageUri, bitmap);
	}
}
