/*
 * Bitmap helpers built around two-pass decoding: the bounds are read first, a power-of-two sample
 * size is chosen, and then the pixels are decoded. Byte-array compression is JPEG, and quality is
 * stepped down when a thumbnail must fit a size cap. Loading opens http(s) URLs as streams and
 * treats anything else as a local path or content uri.
 */
package com.rentalor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.rentalor.context.ExApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Bitmap decoding, scaling and compression.
 */
public class ImageUtils {

	/** The most WeChat accepts for a share thumbnail. */
	private static final int THUMB_MAX_BYTES = 32 * 1024;

	public static boolean isNetworkUri(String uri) {
		return uri != null && (uri.startsWith("http://") || uri.startsWith("https://"));
	}

	public static boolean isRemoteUri(String uri) {
		return isNetworkUri(uri);
	}

	public static void recycle(Bitmap bitmap) {
		// Skipping a bitmap that is already recycled lets this be called more than once on the
		// same bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static byte[] compressToBytes(Bitmap bitmap, int quality) {
		if (bitmap == null) {
			// A null bitmap yields null bytes, and the thumbnail loop also stops on that null.
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}

	/** With asThumb, the quality is lowered until the bytes fit a share thumbnail. */
	public static byte[] compressToBytes(Bitmap bitmap, boolean asThumb) {
		byte[] bytes = compressToBytes(bitmap, 100);
		// Starts at quality 100, then retries at 90, 80 and so on down to 10 until the bytes are
		// at most 32 KB. If quality 10 is still too large, that last result is returned anyway.
		// Without asThumb, only the quality-100 pass runs.
		for (int quality = 90; asThumb && bytes != null && bytes.length > THUMB_MAX_BYTES && quality > 0; quality -= 10) {
			bytes = compressToBytes(bitmap, quality);
		}
		return bytes;
	}

	/** The image file scaled down to about 1280 px, as JPEG bytes. */
	public static byte[] compressToBytes(String path, int quality) {
		// Subsamples so that both sides stay at least 1280 when the image is larger. The decoded
		// bitmap is recycled because only the bytes leave this method.
		Bitmap bitmap = decodeBitmap(path, 1280, 1280);
		byte[] bytes = compressToBytes(bitmap, quality);
		recycle(bitmap);
		return bytes;
	}

	public static byte[] loadBitmapByteArray(String path, int quality) {
		return compressToBytes(path, quality);
	}

	public static byte[] compress(Bitmap bitmap, int quality) {
		return compressToBytes(bitmap, quality);
	}

	/** Writes {width, height} of the image into size and returns size. */
	public static int[] decodeImageSize(String path, int[] size) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Bounds-only decoding allocates no pixels. If the file cannot be decoded, outWidth and
		// outHeight are set to -1.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		size[0] = opts.outWidth;
		size[1] = opts.outHeight;
		return size;
	}

	private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		int sample = 1;
		// Doubles sample while halving again would still leave both sides at least the requested
		// size. For example, 4000x3000 with a request of 1000x700 goes to 2 and then 4 (1000x750),
		// and stops before 8 (500x375). A non-positive request keeps the sample at 1.
		while (reqWidth > 0 && reqHeight > 0 && width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		return sample;
	}

	/** Decoded at the largest power-of-two reduction still at least w x h. */
	public static Bitmap decodeBitmap(String path, int w, int h) {
		int[] size = new int[2];
		decodeImageSize(path, size);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sampleSize(size[0], size[1], w, h);
		return BitmapFactory.decodeFile(path, opts);
	}

	public static Bitmap decodeFile(String path, int w, int h) {
		return decodeBitmap(path, w, h);
	}

	public static Bitmap decodeUri(Uri uri, int w, int h) throws IOException {
		// A network image is decoded whole and then scaled to exactly w x h, whatever its aspect
		// ratio. A local uri is subsampled instead and keeps its proportions.
		if (isNetworkUri(uri.toString())) {
			InputStream in = new URL(uri.toString()).openStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
			} finally {
				in.close();
			}
		}
		Context context = ExApplication.getContext();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// A content stream can be read only once, so the uri is opened twice: first for the
		// bounds, then for the sampled decode.
		InputStream in = context.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, opts);
		in.close();
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, w, h);
		opts.inJustDecodeBounds = false;
		in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			in.close();
		}
	}

	/** The bitmap of a url or file path; null when it cannot be read. */
	public static Bitmap loadBitmap(String uri) {
		try {
			// An IOException from the network or the file becomes null, and an image that
			// BitmapFactory cannot decode also comes back as null.
			if (isNetworkUri(uri)) {
				InputStream in = new URL(uri).openStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
			return BitmapFactory.decodeFile(uri);
		} catch (IOException e) {
			return null;
		}
	}

	/** Saves the image at uri as JPEG into file; false when it cannot be read or written. */
	public static boolean saveAsImageFile(String uri, File file, Bitmap.CompressFormat format) {
		Bitmap bitmap = loadBitmap(uri);
		// Uses the given format, or JPEG when format is null, always at quality 100.
		return bitmap != null && saveBitmapToFile(bitmap, file, 100, format == null ? Bitmap.CompressFormat.JPEG : format);
	}

	public static boolean saveBitmapToFile(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// Returns compress's own success flag. The file stream is closed even when
				// compression fails.
				return bitmap.compress(format, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/** The centre square of the bitmap, cut into a circle. */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// This is the side of the largest centred square. For example, a 300x200 image gives 200,
		// cropped with left 50 and top 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The oval is painted first as a mask. SRC_IN then keeps the bitmap's pixels only where
		// the oval is, which leaves the corners transparent.
		canvas.drawOval(new RectF(0, 0, size, size), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return out;
	}
}
