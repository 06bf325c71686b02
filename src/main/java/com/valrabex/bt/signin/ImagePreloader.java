/*
 * Downloads a list of image urls on one background thread into the files
 * AsyncImageView.getCacheFile names for them, then posts a single result to the main thread.
 * setImageInfo or setUrls replaces the list, start copies it and runs it, and cancel stops later
 * fetches and suppresses the callback. Each download is written to a ".tmp" file beside its cache
 * file and renamed into place at the end, so an interrupted download never sits under the cache
 * name. running and cancelled are volatile because the worker thread reads them while the caller's
 * thread writes them.
 */
package com.valrabex.bt.signin;

import android.os.Handler;
import android.os.Looper;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the sign-in images into the image cache before a screen shows them, then tells its
 * listener on the main thread. An image already in the cache is not fetched again.
 */
public class ImagePreloader {

    /**
     * Bound to the main looper, so the listener is called on the main thread whichever thread
     * called start.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Replaced as a whole by each setter; start works on a copy, so changing it during a run does
     * not touch the fetch in progress.
     */
    private final List<String> urls = new ArrayList<String>();

    /**
     * imageUrl, itemId and itemType are only handed back to the listener; setUrls leaves them as
     * they were.
     */
    private String imageUrl = "";

    private String itemId = "";

    private String itemType = "";

    private ImagesLoadedListener listener;

    /**
     * True from start until the main-thread callback runs or cancel is called.
     */
    private volatile boolean running;

    private volatile boolean cancelled;

    public void setListener(ImagesLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * The day-sign reward: its share image and the item it names.
     */
    public void setImageInfo(String imageUrl, String itemId, String itemType) {
        this.imageUrl = imageUrl;
        this.itemId = itemId;
        this.itemType = itemType;
        // The list becomes just this one image.
        urls.clear();
        urls.add(imageUrl);
    }

    /**
     * The three sign-in backgrounds.
     */
    public void setUrls(String first, String second, String third) {
        // The fetch follows this order.
        urls.clear();
        urls.add(first);
        urls.add(second);
        urls.add(third);
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        cancelled = true;
        running = false;
    }

    public void start() {
        // A second start during a run is ignored, so one run goes at a time.
        if (running) {
            return;
        }
        running = true;
        cancelled = false;
        final List<String> work = new ArrayList<String>(urls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                // Every url is tried even after a failure, and one failure makes the whole result
                // false: with three urls where the second fails, ok is true & false & true =
                // false.
                for (String url : work) {
                    // Checked before each url only; a download already under way runs to its end.
                    if (cancelled) {
                        return;
                    }
                    ok &= fetch(url);
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread, because cancel may come after the post
                        // was queued; running then stays false as cancel set it.
                        if (cancelled) {
                            return;
                        }
                        running = false;
                        if (listener != null) {
                            listener.onImagesLoaded(success, imageUrl, itemId, itemType);
                        }
                    }
                });
            }
        }, "sign-in-images").start();
    }

    private boolean fetch(String url) {
        // A null or empty url counts as a failure, which turns the whole result false.
        if (url == null || url.length() == 0) {
            return false;
        }
        File target = AsyncImageView.getCacheFile(url);
        // A non-empty cached file counts as success with no network call.
        if (target != null && target.exists() && target.length() > 0) {
            return true;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 15 seconds each for connecting and for reading.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status other than 200 counts as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            // With no cache file to write, the body is read and thrown away, so success here only
            // means the image could be downloaded.
            if (target == null) {
                while (in.read() != -1) {
                    // Only checks that the image can be had.
                }
                in.close();
                return true;
            }
            File tmp = new File(target.getPath() + ".tmp");
            // Creates the cache folder if it is missing.
            tmp.getParentFile().mkdirs();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            // The download counts only if the rename into the cache name works.
            return tmp.renameTo(target);
        } catch (Exception e) {
            // Any exception makes this url fail; the finally block below still closes the streams
            // and the connection.
            return false;
        } finally {
            IOUtils.closeSilently(out);
            IOUtils.closeSilently(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
