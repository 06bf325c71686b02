package com.rentalor.asyncimage;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Decodes one image to a Bitmap in the background. A remote url is first checked and mapped to a
 * local uri by the listener; the result goes to the listener on the main thread.
 */
public class ImageLocalLoader {

	public interface ImageLocalLoadListener {
		void onLocalLoadCompleted(Bitmap bitmap);

		String onGetRemoteImageLocalUri(String imageUrl);

		boolean onCheckRemoteImageExists(String imageUrl);
	}

	/** size is the longest side to sample down to; 0 or less keeps the full size. */
	public void execute(final String url, final int size, final ImageLocalLoadListener listener) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					String uri = url;
					if (ImageLoader.isRemote(uri)) {
						if (!listener.onCheckRemoteImageExists(uri)) {
							return null;
						}
						uri = listener.onGetRemoteImageLocalUri(uri);
					}
					return ImageLoader.get().decode(uri, size, size, true, false, null);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				listener.onLocalLoadCompleted(bitmap);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
