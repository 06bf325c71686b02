/*
 * Wraps android.util.Log so that each call first checks whether the application is debuggable and
 * does nothing otherwise. tag() turns the tag into a string. The many short method names funnel
 * into debug, warn, error or info.
 */
package com.rentalor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.rentalor.context.ExApplication;

/**
 * Logcat output, only in a debuggable build. A tag may be a String, a Class or any object.
 */
public class LogUtils {

	private static final String TAG = "rentalor";

	public static boolean isDebug() {
		Context context = ExApplication.getContext();
		// Reads FLAG_DEBUGGABLE on every call. Before the application context exists this returns
		// false, so early messages are dropped.
		return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static boolean isEnabled() {
		return isDebug();
	}

	public static boolean isLoggable() {
		return isDebug();
	}

	private static String tag(Object tag) {
		// A Class becomes its simple name and anything else becomes String.valueOf of it, so a
		// null tag logs as "null".
		return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
	}

	public static void debug(Object tag, String msg) {
		if (isDebug()) {
			// String.valueOf turns a null message into the text "null" before it reaches Log.d.
			Log.d(tag(tag), String.valueOf(msg));
		}
	}

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void d(Object tag, String msg) {
		debug(tag, msg);
	}

	public static void d(String msg) {
		debug(TAG, msg);
	}

	public static void log(Object tag, String msg) {
		debug(tag, msg);
	}

	public static void log(String msg) {
		debug(TAG, msg);
	}

	public static void logWithTag(Object tag, String msg) {
		debug(tag, msg);
	}

	public static void logDebug(String msg) {
		debug(TAG, msg);
	}

	public static void print(String msg) {
		debug(TAG, msg);
	}

	public static void print(Object tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String msg) {
		// Always logs under the fixed TAG; no variant of info accepts a tag.
		if (isDebug()) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void warn(Object tag, String msg) {
		if (isDebug()) {
			Log.w(tag(tag), String.valueOf(msg));
		}
	}

	public static void error(Object tag, String msg) {
		if (isDebug()) {
			Log.e(tag(tag), String.valueOf(msg));
		}
	}

	public static void e(Object tag, String msg) {
		error(tag, msg);
	}

	/**
	 * The untagged forms log under the shared TAG.
	 */
	public static void e(String msg) {
		error(TAG, msg);
	}
}
