/*
 * Closes a Closeable that may be null, logging any IOException at debug level instead of
 * propagating it.
 */
package com.rentalor.util;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams without throwing. */
public class IOUtils {

	public static void closeSilently(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				LogUtils.debug("IOUtils", "close " + e);
			}
		}
	}

	public static void closeReader(Closeable c) {
		closeSilently(c);
	}
}
