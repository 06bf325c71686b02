package com.rentalor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Other name of ImageUtils. */
public class BitmapUtils extends ImageUtils {

	/** Decoded at the smallest power-of-two reduction that has at most maxPixels pixels. */
	public static Bitmap decodeFile(String path, int maxPixels) {
		int[] size = decodeImageSize(path, new int[2]);
		int sample = 1;
		while (maxPixels > 0 && (long) (size[0] / sample) * (size[1] / sample) > maxPixels) {
			sample *= 2;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
