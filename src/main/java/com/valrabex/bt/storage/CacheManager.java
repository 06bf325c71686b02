/*
 * Walks the cache directory recursively and deletes each file last modified more than seven days
 * before the call; directories are kept, even when emptied.
 */
package com.valrabex.bt.storage;

import android.content.Context;

import java.io.File;

/**
 * Trims the app's cache directory at launch: files older than a week are deleted.
 */
public class CacheManager {

    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms.
     */
    private static final long MAX_AGE_MILLIS = 7L * 24 * 3600 * 1000;

    private final File cacheDir;

    public CacheManager(Context context) {
        this.cacheDir = context.getCacheDir();
    }

    public void clean() {
        clean(cacheDir, System.currentTimeMillis() - MAX_AGE_MILLIS);
    }

    private void clean(File dir, long before) {
        // listFiles gives null for a non-directory or a read error; both end the walk here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clean(file, before);
            } else if (file.lastModified() < before) {
                file.delete();
            }
        }
    }
}
