/*
 * A single instance, built on first get(), serves every view: a view submits a Request, a worker
 * of the three-thread pool decodes it (downloading into the disk cache first for http(s)), runs
 * the optional hook, stores the bitmap in memory and posts onDone to the main looper. submit wraps
 * each Request so cancelling a job also posts its onDropped. load and prefetch only fill the disk
 * cache and report progress. The application context saved by init serves the cache folder,
 * content streams and thumbnails; before init the cache lives in java.io.tmpdir.
 */
package com.rentalor.asyncimage;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The engine behind {@link AsyncImageView}: a worker pool, a memory cache (LruCache sized to an
 * eighth of the heap) and a disk cache in the app's cache dir, one file per url.
 */
public class ImageLoader {

	/** Resolves a host name to an ip for image requests (plain http only). */
	public interface DnsResolver {
		/**
		 * Null or empty keeps the host name.
		 */
		String resolveIp(String host);
	}

	public static class Config {
		/**
		 * Volatile: may be set from any thread and is read by the workers.
		 */
		volatile DnsResolver dnsResolver;

		public void setDnsResolver(DnsResolver resolver) {
			this.dnsResolver = resolver;
		}

		public boolean hasDnsResolver() {
			return dnsResolver != null;
		}
	}

	/** Display options of an image view. */
	public static class Options {
		public boolean fadeIn = true;
		public boolean cacheInMemory = true;
		public boolean cacheOnDisk = true;
	}

	/** One decode job; onDone runs on the main thread. */
	abstract static class Request implements Runnable {
		/**
		 * Fixed when the view submits the job; key is the memory-cache key the view built.
		 */
		final String uri;
		final String key;
		final int width;
		final int height;
		final boolean memory;
		final boolean disk;
		final boolean force;
		final AsyncImageView.AsyncImageListener processor;

		Request(String uri, String key, int width, int height, boolean memory, boolean disk, boolean force,
				AsyncImageView.AsyncImageListener processor) {
			this.uri = uri;
			this.key = key;
			this.width = width;
			this.height = height;
			this.memory = memory;
			this.disk = disk;
			this.force = force;
			this.processor = processor;
		}

		abstract void onDone(Bitmap bitmap);

		/** Runs on the main thread when cancelPending dropped this job before it ran. */
		void onDropped() {
		}

		@Override
		public void run() {
			ImageLoader loader = get();
			Bitmap bitmap = null;
			try {
				// View loads pass no progress listener.
				bitmap = loader.decode(uri, width, height, disk, force, null);
				if (bitmap != null && processor != null) {
					bitmap = processor.onImageLocalBitmap(uri, bitmap);
				}
				if (bitmap != null && memory) {
					// Stored after the hook, so the entry holds the processed bitmap.
					loader.memory.put(key, bitmap);
				}
			} catch (Exception | OutOfMemoryError e) {
				// Any exception or OutOfMemoryError, e.g. from a huge image, ends as a failed load
				// instead of killing the worker.
				bitmap = null;
			}
			final Bitmap result = bitmap;
			// Once the job runs, onDone is posted even on failure, with null.
			loader.main.post(new Runnable() {
				@Override
				public void run() {
					onDone(result);
				}
			});
		}
	}

	private static final String RESOURCE = "resource://";
	private static final String THUMBNAILS = "thumbnails://";
	/**
	 * Shared by every view; appContext is set once by init.
	 */
	private static ImageLoader instance;
	private static Context appContext;

	final Config config = new Config();
	final Handler main = new Handler(Looper.getMainLooper());
	final LruCache<String, Bitmap> memory;
	private final ThreadPoolExecutor executor;

	private ImageLoader() {
		// Budget in bytes, since sizeOf counts bitmap bytes: a 256 MB heap gives 32 MB, capped to
		// fit an int.
		int max = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		memory = new LruCache<String, Bitmap>(max) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		// Three fixed threads over an unbounded queue, so execute never rejects; idle threads end
		// after 30 seconds.
		executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);
	}

	static void init(Context context) {
		if (appContext == null && context != null) {
			// Keeps the application context when there is one, else the given context.
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}

	/**
	 * Synchronized so two threads calling first never build two instances.
	 */
	public static synchronized ImageLoader get() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	static boolean isRemote(String uri) {
		return uri != null && (uri.startsWith("http://") || uri.startsWith("https://"));
	}

	static boolean isResourceUri(String uri) {
		return uri != null && uri.startsWith(RESOURCE);
	}

	static int resourceId(String uri) {
		// Throws NumberFormatException for a non-numeric id; callers catch it as a
		// RuntimeException.
		return Integer.parseInt(uri.substring(RESOURCE.length()).trim());
	}

	static boolean isResourceId(int value) {
		// Top byte 0x7f is the app's package and 0x01 the framework's, so 0x7f080012 counts and
		// 0xFF000000 does not.
		return (value & 0xff000000) == 0x7f000000 || (value & 0xff000000) == 0x01000000;
	}

	Future<?> submit(final Request request) {
		// done() runs on every finish, but only a cancelled task posts onDropped to the main
		// thread.
		FutureTask<Void> task = new FutureTask<Void>(request, null) {
			@Override
			protected void done() {
				if (isCancelled()) {
					main.post(new Runnable() {
						@Override
						public void run() {
							request.onDropped();
						}
					});
				}
			}
		};
		executor.execute(task);
		return task;
	}

	Bitmap fromMemory(String key) {
		return memory.get(key);
	}

	void clearMemory() {
		memory.evictAll();
	}

	void clearMemoryIfOver(int maxBytes) {
		// Compares cached bytes with maxBytes; e.g. 20 MB cached against a 16 MB limit empties
		// everything.
		if (memory.size() > maxBytes) {
			memory.evictAll();
		}
	}

	void cancelPending() {
		// Cancelling before clearing makes each queued FutureTask run done() and post onDropped;
		// plain Runnables from load are removed with no callback, and running jobs are not
		// touched.
		for (Runnable queued : executor.getQueue()) {
			if (queued instanceof Future) {
				((Future<?>) queued).cancel(false);
			}
		}
		executor.getQueue().clear();
	}

	File cacheDir() {
		// Falls back to the JVM temp folder when init never ran; mkdirs runs on every call so a
		// removed folder is recreated.
		File base = appContext != null ? appContext.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
		File dir = new File(base, "asyncimage");
		dir.mkdirs();
		return dir;
	}

	void clearDisk() {
		File[] files = cacheDir().listFiles();
		if (files != null) {
			for (File f : files) {
				// Deletes only files, leaving the folder.
				f.delete();
			}
		}
	}

	File diskFile(String url) {
		if (url == null) {
			return null;
		}
		// Same url, same file name, so a later run finds the earlier download.
		return new File(cacheDir(), md5(url));
	}

	/** Downloads url into the disk cache (in the background) and tells the listener. */
	public void load(final String url, final ImageLoadListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean ok;
				try {
					File f = diskFile(url);
					// An existing cache file counts as success with no network request or
					// progress; non-http(s) urls always fail.
					ok = isRemote(url) && (f.exists() || download(url, f, listener));
				} catch (Exception e) {
					ok = false;
				}
				if (listener != null) {
					final boolean result = ok;
					main.post(new Runnable() {
						@Override
						public void run() {
							if (result) {
								// On success onLoadUpdate(100) comes before onLoadFinished.
								listener.onLoadUpdate(url, 100);
							}
							listener.onLoadFinished(url, result);
						}
					});
				}
			}
		});
	}

	public void prefetch(String url, ImageLoadListener listener) {
		// Null or empty urls are skipped with no callback.
		if (url != null && url.length() > 0) {
			load(url, listener);
		}
	}

	/** Decodes uri sampled down to about width x height (0 or less: full size). Runs off the main thread. */
	Bitmap decode(String uri, int width, int height, boolean disk, boolean force, ImageLoadListener listener)
			throws IOException {
		if (uri == null || uri.length() == 0) {
			return null;
		}
		if (isRemote(uri)) {
			File f = diskFile(uri);
			// Downloads when disk caching is off, a refresh is forced or no file exists yet.
			if (!disk || force || !f.exists()) {
				if (!download(uri, f, listener)) {
					return null;
				}
			}
			Bitmap b = decodeFile(f.getAbsolutePath(), width, height);
			if (!disk) {
				// With disk caching off the file serves only this decode and is then removed.
				f.delete();
			}
			return b;
		}
		if (uri.startsWith(THUMBNAILS)) {
			// Ignores the requested size and returns the media store's mini thumbnail; a
			// non-numeric id throws and the job fails.
			long id = Long.parseLong(uri.substring(THUMBNAILS.length()).trim());
			return MediaStore.Images.Thumbnails.getThumbnail(appContext.getContentResolver(), id,
					MediaStore.Images.Thumbnails.MINI_KIND, null);
		}
		if (uri.startsWith("file://")) {
			return decodeFile(Uri.parse(uri).getPath(), width, height);
		}
		// content: and android.resource uris are read through the content resolver.
		if (uri.startsWith(ContentResolver.SCHEME_CONTENT + ":") || uri.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
			return decodeStream(Uri.parse(uri), width, height);
		}
		// Anything else is taken as a plain file path; a missing file decodes to null.
		return decodeFile(uri, width, height);
	}

	private static Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// First pass reads only the size, second decodes with the sample size worked out from it.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		o.inSampleSize = sampleSize(o.outWidth, o.outHeight, width, height);
		o.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, o);
	}

	private Bitmap decodeStream(Uri uri, int width, int height) throws IOException {
		ContentResolver cr = appContext.getContentResolver();
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// The stream is opened twice because the bounds pass consumes the first one.
		try (InputStream in = cr.openInputStream(uri)) {
			BitmapFactory.decodeStream(in, null, o);
		}
		o.inSampleSize = sampleSize(o.outWidth, o.outHeight, width, height);
		o.inJustDecodeBounds = false;
		try (InputStream in = cr.openInputStream(uri)) {
			return BitmapFactory.decodeStream(in, null, o);
		}
	}

	private static int sampleSize(int w, int h, int reqW, int reqH) {
		int sample = 1;
		if (reqW <= 0 || reqH <= 0 || w <= 0 || h <= 0) {
			return sample;
		}
		// Doubles while both halved sides still reach the target: 4000x3000 for 1000x1000 gives 2
		// (2000x1500), since 4 would make the height 750.
		while (w / (sample * 2) >= reqW && h / (sample * 2) >= reqH) {
			sample *= 2;
		}
		return sample;
	}

	/** Fetches url into target through a temp file, so a broken download leaves no cache entry. */
	private boolean download(final String url, File target, final ImageLoadListener listener) throws IOException {
		URL u = new URL(url);
		String host = u.getHost();
		DnsResolver resolver = config.dnsResolver;
		// Only plain http gets the ip swapped in; https keeps its host name.
		if (resolver != null && "http".equals(u.getProtocol())) {
			String ip = resolver.resolveIp(host);
			if (ip != null && ip.length() > 0) {
				// Keeps port and path with query; only the host changes.
				u = new URL(u.getProtocol(), ip, u.getPort(), u.getFile());
			}
		}
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(20000);
		conn.setInstanceFollowRedirects(true);
		// When the ip replaced the name, the Host header still carries the original name.
		if (!host.equals(u.getHost())) {
			conn.setRequestProperty("Host", host);
		}
		// Thread id in the temp name keeps two workers fetching the same url from writing one
		// file.
		File tmp = new File(target.getPath() + "." + Thread.currentThread().getId() + ".tmp");
		try {
			// Any status but 200 fails; the finally block still disconnects and removes the temp
			// file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// -1 when the server sends no length, which turns progress reports off.
			long total = conn.getContentLength();
			long read = 0;
			int lastPercent = -1;
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
					read += n;
					if (listener != null && total > 0) {
						final int percent = (int) (read * 100 / total);
						// Posts once per ten-percent band; since -1 / 10 is 0 in Java, the first
						// report is at 10 percent, then 20 and so on.
						if (percent / 10 != lastPercent / 10) {
							lastPercent = percent;
							main.post(new Runnable() {
								@Override
								public void run() {
									listener.onLoadProgress(url, percent);
								}
							});
						}
					}
				}
			}
			// Rename publishes the finished file; after it the temp delete below finds nothing.
			return tmp.renameTo(target);
		} finally {
			conn.disconnect();
			tmp.delete();
		}
	}

	private static String md5(String s) {
		try {
			// 32 lowercase hex digits; %02x prints a negative byte as its unsigned value.
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Falls back to the string's hash in hex when MD5 or UTF-8 is unavailable.
			return Integer.toHexString(s.hashCode());
		}
	}
}
