package com.rentalor.asyncimage;

/**
 * Progress of a download started with {@link ImageLoader#load}; called on the main thread.
 */
public interface ImageLoadListener {

	/** Download progress in percent. */
	void onLoadProgress(String imageUrl, int percent);

	/** The image is complete in the disk cache (percent is 100). */
	void onLoadUpdate(String imageUrl, int percent);

	void onLoadFinished(String imageUrl, boolean success);
}
