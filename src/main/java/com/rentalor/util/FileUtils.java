/*
 * Provides recursive delete and size over files and directories, whole-file read, UTF-8 write and
 * stream copy. copy is the shared path used by copyFile and AssetUtils. Cache directories come
 * from StorageUtils, and named subdirectories are ensured on demand.
 */
package com.rentalor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File and directory helpers over the app's storage. */
public class FileUtils {

	/** Deletes a file or a whole directory; true when nothing is left. */
	public static boolean delete(File file) {
		// A null or missing file already counts as deleted.
		if (file == null || !file.exists()) {
			return true;
		}
		// listFiles returns null for a plain file, so only directories recurse. A child's failed
		// delete is not returned directly, but it leaves the parent non-empty, so the final delete
		// returns false.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}

	public static boolean deleteFile(File file) {
		return delete(file);
	}

	public static boolean deleteDir(File dir) {
		return delete(dir);
	}

	/** Bytes in the file, or in all files under the directory. */
	public static long getSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] children = file.listFiles();
		// A null listing means a plain file, and its length is the answer. For example, a
		// directory holding three 10-byte files gives 30.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getSize(child);
		}
		return size;
	}

	public static long getDirSize(File dir) {
		return getSize(dir);
	}

	public static long getTotalSizeOfFilesInDir(File dir) {
		return getSize(dir);
	}

	public static File getCacheDir() {
		return StorageUtils.getCacheDir();
	}

	public static File getCacheDir(String name) {
		File dir = new File(getCacheDir(), name);
		StorageUtils.ensureDir(dir);
		return dir;
	}

	public static File getImageCacheDir() {
		return getCacheDir("image");
	}

	public static File getCacheFile(String name) {
		return StorageUtils.getCacheFile(name);
	}

	/**
	 * Return values are discarded here. getImageCacheDir makes sure the image cache directory
	 * exists through StorageUtils.ensureDir.
	 */
	public static void initDirs() {
		StorageUtils.getAppPicDir();
		StorageUtils.getAppFileDir();
		getImageCacheDir();
	}

	public static byte[] readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			byte[] data = new byte[(int) new File(path).length()];
			int off = 0;
			int n;
			// read may return fewer bytes than requested, so off advances until the buffer is full
			// or the stream ends early. If the stream ends early, the unread tail stays zero.
			while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
				off += n;
			}
			return data;
		} finally {
			in.close();
		}
	}

	public static boolean writeFile(String text, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean copyFile(File from, File to) {
		try {
			InputStream in = new FileInputStream(from);
			try {
				return copy(in, to);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean copy(InputStream in, File to) throws IOException {
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// The caller owns in and must close it. This method closes only the output it opened,
			// even when a read or write throws.
			return true;
		} finally {
			out.close();
		}
	}
}
