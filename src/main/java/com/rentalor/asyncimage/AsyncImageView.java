package com.rentalor.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.Future;

/**
 * ImageView that shows an image given by uri: http(s) urls are loaded off the main thread through
 * a memory and a disk cache ({@link ImageLoader}); "resource://&lt;id&gt;" shows a drawable,
 * "thumbnails://&lt;id&gt;" a media store thumbnail, anything else is a local file path or uri.
 * A placeholder int is a resource id when it is at least 0x7f000000, otherwise an ARGB colour.
 */
public class AsyncImageView extends ImageView {

	/** Hook that may replace a decoded bitmap before it is cached and shown. */
	public interface AsyncImageListener {
		/**
		 * Runs on a loader worker thread; the bitmap it returns is what gets cached and shown, and
		 * null makes the load fail.
		 */
		Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap);
	}

	/**
	 * Uri of the latest load; a finishing request compares its own uri against it to drop stale
	 * results, and clearImage sets it to null.
	 */
	private String imageUri;
	private String defaultImageUri;
	/**
	 * Resource id or colour for the default picture; 0 means none, and it stays set across later
	 * loads.
	 */
	private int placeholder;
	private boolean defaultImageEnabled = true;
	private boolean circle;
	private boolean roundCorner;
	private boolean fadeIn = true;
	private boolean memoryCache = true;
	private boolean diskCache = true;
	private boolean forceRefresh;
	private boolean clickScale;
	private boolean menuEnabled = true;
	/**
	 * Requested decode size; 1 or less means take it from the view, see targetWidth.
	 */
	private int reqWidth;
	private int reqHeight;
	private AsyncImageListener bitmapListener;
	private AsyncImageLoadListener loadListener;
	/**
	 * Future of the request in flight, null when none; onDraw reloads when it finds this future
	 * cancelled.
	 */
	private Future<?> pending;

	public AsyncImageView(Context context) {
		super(context);
		// Keeps only the first context seen, for the disk cache folder and content lookups.
		ImageLoader.init(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ImageLoader.init(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ImageLoader.init(context);
	}

	// ---- static cache API ----

	public static ImageLoader getImageLoader() {
		return ImageLoader.get();
	}

	public static ImageLoader getLoader() {
		return ImageLoader.get();
	}

	public static ImageLoader.Config getImageConfig() {
		return ImageLoader.get().config;
	}

	public static ImageLoader.Options getDefaultOption() {
		return new ImageLoader.Options();
	}

	public static ImageLoader.Options getDefaultOptions() {
		return getDefaultOption();
	}

	public static void clearMemoryCache() {
		ImageLoader.get().clearMemory();
	}

	/**
	 * Evicts the whole memory cache, not just the excess, and only when its byte size is above
	 * maxBytes.
	 */
	public static void clearCacheIfOverFlow(int maxBytes) {
		ImageLoader.get().clearMemoryIfOver(maxBytes);
	}

	/**
	 * Deletes every file in the disk cache folder as well as the memory entries.
	 */
	public static void clearCache() {
		ImageLoader.get().clearMemory();
		ImageLoader.get().clearDisk();
	}

	/**
	 * Drops only jobs still queued, while running ones finish; each view whose job was dropped
	 * loads again on its next draw.
	 */
	public static void cancelPendingLoads() {
		ImageLoader.get().cancelPending();
	}

	public static void cancelAllTasks() {
		ImageLoader.get().cancelPending();
	}

	/**
	 * File named by the MD5 of the url in the cache folder; it may not exist yet, and a null url
	 * gives null.
	 */
	public static File getCacheFile(String url) {
		return ImageLoader.get().diskFile(url);
	}

	public static File getCachedFile(String url) {
		return getCacheFile(url);
	}

	public static File getRemoteImageFile(String url) {
		return getCacheFile(url);
	}

	public static boolean isRemoteImageExists(String url) {
		File f = getCacheFile(url);
		return f != null && f.exists();
	}

	public static boolean isLocalPath(String uri) {
		return uri != null && uri.length() > 0 && !ImageLoader.isRemote(uri);
	}

	// ---- flags ----

	public void setCircle(boolean circle) {
		this.circle = circle;
	}

	public void setCircleEnabled(boolean b) {
		setCircle(b);
	}

	public void setCircleImage(boolean b) {
		setCircle(b);
	}

	public void setOval(boolean b) {
		setCircle(b);
	}

	public void setRoundAsCircle(boolean b) {
		setCircle(b);
	}

	public void setBorder(boolean b) {
		setCircle(b);
	}

	public void setRoundCorner(boolean b) {
		this.roundCorner = b;
	}

	public void setRound(boolean b) {
		setRoundCorner(b);
	}

	public void setFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}

	public void setFadeInEnabled(boolean b) {
		setFadeIn(b);
	}

	public void setFadeInEnable(boolean b) {
		setFadeIn(b);
	}

	public void setFadeEnabled(boolean b) {
		setFadeIn(b);
	}

	public void setAnimEnabled(boolean b) {
		setFadeIn(b);
	}

	public void setMemoryCacheEnable(boolean b) {
		this.memoryCache = b;
	}

	public void setMemoryCacheEnabled(boolean b) {
		setMemoryCacheEnable(b);
	}

	public void setCacheInMemory(boolean b) {
		setMemoryCacheEnable(b);
	}

	public void setDiskCacheEnabled(boolean b) {
		this.diskCache = b;
	}

	/**
	 * Sets both the memory and the disk flag, where the other setters set one each.
	 */
	public void setCacheEnabled(boolean b) {
		this.memoryCache = b;
		this.diskCache = b;
	}

	/** The next loads skip the caches and fetch the image again. */
	public void setForceRefresh(boolean b) {
		// Stays on until cleared; a fresh result is still stored in memory and on disk when those
		// caches are on.
		this.forceRefresh = b;
	}

	public void setDefaultImageEnabled(boolean b) {
		this.defaultImageEnabled = b;
	}

	public void showDefaultImage(boolean b) {
		setDefaultImageEnabled(b);
	}

	public void setDefaultImageResId(int resId) {
		this.placeholder = resId;
	}

	/** A default picture given as uri, usually "resource://&lt;id&gt;". */
	public void setDefaultImageUri(String uri) {
		this.defaultImageUri = uri;
	}

	public void setPlaceholderUri(String uri) {
		setDefaultImageUri(uri);
	}

	/** Whether a long press may open the view's context menu. */
	public void setMenuEnabled(boolean b) {
		this.menuEnabled = b;
		// Long-click handling follows the flag as well, and showContextMenu refuses while it is
		// off.
		setLongClickable(b);
	}

	@Override
	public boolean showContextMenu() {
		return menuEnabled && super.showContextMenu();
	}

	/** Pressing shrinks the view slightly until it is released. */
	public void setClickScaleEnabled(boolean b) {
		this.clickScale = b;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (clickScale) {
			// Shrinks to 95 percent while held and returns to full size on release.
			float s = pressed ? 0.95f : 1f;
			setScaleX(s);
			setScaleY(s);
		}
	}

	public void setOption(ImageLoader.Options options) {
		// Null is ignored; only fade-in and the two cache flags are copied, and they take effect
		// on the next load.
		if (options != null) {
			fadeIn = options.fadeIn;
			memoryCache = options.cacheInMemory;
			diskCache = options.cacheOnDisk;
		}
	}

	public void setOptions(ImageLoader.Options options) {
		setOption(options);
	}

	// ---- hooks ----

	public void setAsyncImageListener(AsyncImageListener listener) {
		this.bitmapListener = listener;
	}

	public void setBitmapProcessor(BitmapProcessor processor) {
		// A BitmapProcessor is an AsyncImageListener, so it becomes the bitmap hook and its class
		// name enters the cache key.
		setAsyncImageListener(processor);
	}

	public void setAsyncImageListener(AsyncImageLoadListener listener) {
		// This overload is chosen by argument type; a bare null argument needs a cast to pick one.
		this.loadListener = listener;
	}

	public void setImageLoadListener(AsyncImageLoadListener listener) {
		setAsyncImageListener(listener);
	}

	// ---- loading ----

	public String getImageUri() {
		return imageUri;
	}

	public void loadImage(String uri) {
		load(uri, 0, 0);
	}

	public void loadImage(String uri, int placeholder) {
		// The placeholder is kept for later loads of this view, not just this one.
		this.placeholder = placeholder;
		load(uri, 0, 0);
	}

	public void loadImage(String uri, int width, int height) {
		load(uri, width, height);
	}

	public void loadImage(String uri, int width, int height, int placeholder) {
		this.placeholder = placeholder;
		load(uri, width, height);
	}

	public void loadImageWithDefault(String uri, int placeholder) {
		loadImage(uri, placeholder);
	}

	public void loadImageWithPlaceholder(String uri, int placeholder) {
		loadImage(uri, placeholder);
	}

	public void loadImageWithColor(String uri, int color) {
		loadImage(uri, color);
	}

	public void loadIconImage(String uri, int placeholder) {
		loadImage(uri, placeholder);
	}

	public void loadCircleImage(String uri, int placeholder) {
		// The circle flag stays on for later loads.
		this.circle = true;
		loadImage(uri, placeholder);
	}

	/**
	 * Loads scaled to width x height; sizes of 1 or less mean the view's own size. When the third
	 * argument is a resource id it is the placeholder and the second the size of both sides.
	 */
	public void loadScaledImage(String uri, int width, int height) {
		// A height whose top byte marks a resource id is read as a placeholder: loadScaledImage(u,
		// 200, 0x7f020001) loads 200x200 with that placeholder.
		if (ImageLoader.isResourceId(height)) {
			loadScaledImageWithDefault(uri, width, width, height);
		} else {
			load(uri, width, height);
		}
	}

	public void loadScaledImageWithDefault(String uri, int width, int height, int placeholder) {
		this.placeholder = placeholder;
		load(uri, width, height);
	}

	public void loadResizedImage(String uri, int width, int height) {
		load(uri, width, height);
	}

	public void loadSizedImage(String uri, int width, int height, int placeholder) {
		loadScaledImageWithDefault(uri, width, height, placeholder);
	}

	/** Loads a local file, or for a remote url the copy in the disk cache. */
	public void loadLocalImage(String uri) {
		loadLocalImage(uri, 0, 0);
	}

	public void loadLocalImage(String uri, int width, int height) {
		// Reads only the cache file, with no network request; if it is missing the decode yields
		// nothing and the load reports failure.
		if (ImageLoader.isRemote(uri)) {
			File f = getCacheFile(uri);
			uri = f == null ? null : f.getAbsolutePath();
		}
		load(uri, width, height);
	}

	public void loadNetImage(String uri, int width, int height) {
		load(uri, width, height);
	}

	public void loadUri(String uri) {
		loadImage(uri);
	}

	public void loadImageUrl(String uri) {
		loadImage(uri);
	}

	public void setImageUri(String uri) {
		loadImage(uri);
	}

	public void setAsyncCacheImage(String uri) {
		loadImage(uri);
	}

	public void asyncLoadImage(String uri) {
		loadImage(uri);
	}

	public void asyncLoadAvatar(String uri) {
		loadImage(uri);
	}

	/** Loads sampled down to about maxPixels pixels in all. */
	public void setAsyncScaleImage(String uri, int maxPixels) {
		// The side is the square root of the budget: 40000 gives a 200x200 target, while 1 or less
		// gives 0, so the view's size is used.
		int side = maxPixels > 1 ? (int) Math.sqrt(maxPixels) : 0;
		load(uri, side, side);
	}

	/** Cancels the pending load and drops the image; with showDefault the default picture is shown. */
	public void clearImage(boolean showDefault) {
		// Cancelling first and nulling imageUri means a job already running finds a different uri
		// when it ends and leaves the view alone.
		cancel();
		imageUri = null;
		if (showDefault) {
			showDefault();
		} else {
			setImageDrawable(null);
		}
	}

	public void clearAsyncImage(boolean showDefault) {
		clearImage(showDefault);
	}

	public void resetImage(boolean showDefault) {
		clearImage(showDefault);
	}

	private void cancel() {
		// cancel(false) never interrupts a running decode. Nulling pending keeps the onDropped
		// redraw from reloading, since onDraw then sees no cancelled future.
		if (pending != null) {
			pending.cancel(false);
			pending = null;
		}
	}

	private void load(String uri, int width, int height) {
		cancel();
		// Stops a fade still running from the last image and restores full opacity, or the new
		// picture could stay transparent.
		animate().cancel();
		setAlpha(1f);
		imageUri = uri;
		reqWidth = width;
		reqHeight = height;
		// Empty uri: show the default and report failure at once.
		if (uri == null || uri.length() == 0) {
			showDefault();
			notifyLoaded(uri, false);
			return;
		}
		if (ImageLoader.isResourceUri(uri)) {
			showResourceUri(uri);
			// Drawn synchronously; success means a drawable was found.
			notifyLoaded(uri, getDrawable() != null);
			return;
		}
		ImageLoader loader = ImageLoader.get();
		String key = cacheKey(uri);
		// forceRefresh or a disabled memory cache skips the lookup.
		Bitmap cached = memoryCache && !forceRefresh ? loader.fromMemory(key) : null;
		if (cached != null) {
			showBitmap(cached);
			notifyLoaded(uri, true);
			return;
		}
		// The default stays up until onDone replaces it.
		showDefault();
		// Target size is fixed now; a view not yet laid out falls back to layout params or the
		// screen width.
		pending = loader.submit(new ImageLoader.Request(uri, key, targetWidth(), targetHeight(), memoryCache,
				diskCache, forceRefresh, bitmapListener) {
			@Override
			void onDone(Bitmap bitmap) {
				// A result for an older uri is ignored, leaving pending to the newer load.
				if (!uri.equals(imageUri)) {
					return;
				}
				// Nothing is in flight any more, so a later cancel has nothing to stop.
				pending = null;
				if (bitmap != null) {
					showBitmap(bitmap);
					// Fades over 300 ms only for images that came back from the worker; cache hits
					// and resource images appear at once.
					if (fadeIn) {
						setAlpha(0f);
						animate().alpha(1f).setDuration(300).start();
					}
				}
				notifyLoaded(uri, bitmap != null);
			}

			@Override
			void onDropped() {
				// Dropped by cancelPendingLoads: onDraw asks for it again once the view shows.
				invalidate();
			}
		});
	}

	private String cacheKey(String uri) {
		// Example: uri U on a 300x300 target gives "U|300x300"; with a hook its class name is
		// appended, so raw and processed bitmaps never share an entry.
		String key = uri + '|' + targetWidth() + 'x' + targetHeight();
		return bitmapListener == null ? key : key + '|' + bitmapListener.getClass().getName();
	}

	private int targetWidth() {
		// Order: requested size above 1, laid-out width, layout param width (MATCH_PARENT and
		// WRAP_CONTENT are negative, so they fail the check), then screen width.
		if (reqWidth > 1) {
			return reqWidth;
		}
		int w = getWidth() > 0 ? getWidth() : (getLayoutParams() != null ? getLayoutParams().width : 0);
		return w > 1 ? w : getResources().getDisplayMetrics().widthPixels;
	}

	private int targetHeight() {
		if (reqHeight > 1) {
			return reqHeight;
		}
		int h = getHeight() > 0 ? getHeight() : (getLayoutParams() != null ? getLayoutParams().height : 0);
		// Falls back to the target width, so an unsized WRAP_CONTENT view on a 1080-pixel-wide
		// screen decodes for 1080x1080.
		return h > 1 ? h : targetWidth();
	}

	private void notifyLoaded(String uri, boolean ok) {
		if (loadListener != null) {
			// Reached from load on the caller's thread or from onDone on the main thread.
			loadListener.onLoadCompleted(uri, ok);
		}
	}

	private void showResourceUri(String uri) {
		// A bad id string or a missing resource both throw RuntimeException and leave the view
		// empty.
		try {
			setImageDrawable(shape(getResources().getDrawable(ImageLoader.resourceId(uri), getContext().getTheme())));
		} catch (RuntimeException e) {
			setImageDrawable(null);
		}
	}

	private void showDefault() {
		if (!defaultImageEnabled) {
			setImageDrawable(null);
		} else if (placeholder != 0) {
			if (ImageLoader.isResourceId(placeholder)) {
				try {
					setImageDrawable(shape(getResources().getDrawable(placeholder, getContext().getTheme())));
				} catch (RuntimeException e) {
					setImageDrawable(null);
				}
			} else {
				// Any int not taken as a resource id is a colour, e.g. 0xFFCCCCCC gives a solid
				// light grey.
				setImageDrawable(new ColorDrawable(placeholder));
			}
		} else if (defaultImageUri != null && ImageLoader.isResourceUri(defaultImageUri)) {
			showResourceUri(defaultImageUri);
		} else {
			setImageDrawable(null);
		}
	}

	private Drawable shape(Drawable d) {
		// Only bitmap drawables can be rounded; vector and other drawables pass through unchanged.
		if ((circle || roundCorner) && d instanceof android.graphics.drawable.BitmapDrawable) {
			return rounded(((android.graphics.drawable.BitmapDrawable) d).getBitmap());
		}
		return d;
	}

	private Drawable rounded(Bitmap bitmap) {
		RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
		if (circle) {
			d.setCircular(true);
		} else {
			// 4 dp, e.g. 12 px at density 3; circle wins when both flags are set.
			d.setCornerRadius(4 * getResources().getDisplayMetrics().density);
		}
		return d;
	}

	private void showBitmap(Bitmap bitmap) {
		if (circle || roundCorner) {
			setImageDrawable(rounded(bitmap));
		} else {
			setImageBitmap(bitmap);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// pending still holds a future that cancelPendingLoads cancelled while queued, so the load
		// is submitted again now that the view draws.
		if (pending != null && pending.isCancelled()) {
			load(imageUri, reqWidth, reqHeight);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops an unfinished fade and resets opacity, so the view is not left half transparent
		// when attached again.
		animate().cancel();
		setAlpha(1f);
	}
}
