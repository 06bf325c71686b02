/*
 * Gives the app's folders as File objects built from the application context. getAppDir and
 * getPublicDir create their folder on the way, while the get...File methods only build a path and
 * create nothing. App paths start from getAppHomeDir, and getCacheDir uses the same
 * external-then-internal fallback.
 */
package com.rentalor.util;

import android.content.Context;
import android.os.Environment;

import com.rentalor.context.ExApplication;

import java.io.File;

/**
 * The app's directories: its home on external storage (app-specific, so no permission is
 * needed), falling back to internal storage, and its cache.
 */
public class StorageUtils {

	private static Context context() {
		return ExApplication.getContext();
	}

	public static File getStorageRootDir() {
		return Environment.getExternalStorageDirectory();
	}

	public static File getStorageFile(String name) {
		return new File(getStorageRootDir(), name);
	}

	public static File getPublicDir(String name) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
		ensureDir(dir);
		return dir;
	}

	public static File getAppHomeDir() {
		// getExternalFilesDir returns null when shared storage is not available, and internal
		// files take over then.
		File dir = context().getExternalFilesDir(null);
		return dir != null ? dir : context().getFilesDir();
	}

	public static File getAppDataDir(Context context) {
		return context.getFilesDir();
	}

	public static File getAppDir(String name) {
		File dir = new File(getAppHomeDir(), name);
		ensureDir(dir);
		return dir;
	}

	public static File getAppFile(String name) {
		return new File(getAppHomeDir(), name);
	}

	public static File getAppFileDir() {
		return getAppDir("file");
	}

	public static File getAppPicDir() {
		return getAppDir("pic");
	}

	/** Where a copy of a database goes, in the app home. */
	public static File getAppDatabaseFile(String name) {
		return new File(getAppDir("database"), name);
	}

	public static File getCacheDir() {
		File dir = context().getExternalCacheDir();
		return dir != null ? dir : context().getCacheDir();
	}

	public static File getCacheFile(String name) {
		return new File(getCacheDir(), name);
	}

	/**
	 * True when the folder already exists or mkdirs made it. False when a plain file has that name
	 * or creation failed.
	 */
	public static boolean ensureDir(File dir) {
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean canWriteTo(File dir) {
		// null gives false. The folder is created before its write access is checked.
		return dir != null && ensureDir(dir) && dir.canWrite();
	}
}
