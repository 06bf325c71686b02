/*
 * Answers connectivity and device questions from the application context that ExApplication holds.
 * Every connectivity check goes through activeNetwork, which asks ConnectivityManager for the
 * active network. The positive and negated availability names all forward to isNetworkAvailable,
 * so they always agree. Device facts come from Settings.Secure, Build and the activity's
 * resources, and screen size comes from DensityUtils.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.rentalor.context.ExApplication;

/**
 * Network state and device facts of the application context.
 */
public class NetworkUtils {

	public static final int DEFAULT_INT = 0;

	/** Screen width in pixels. */
	public static int resolveFirstInt() {
		return DensityUtils.getScreenWidth();
	}

	/** Screen height in pixels. */
	public static int resolveSecondInt() {
		return DensityUtils.getScreenHeight();
	}

	/**
	 * Returns null when there is no application context, no connectivity service or no active
	 * network, and callers treat null as offline.
	 */
	private static NetworkInfo activeNetwork() {
		Context context = ExApplication.getContext();
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected() {
		return isNetworkAvailable();
	}

	public static boolean isConnected() {
		return isNetworkAvailable();
	}

	public static boolean isNetworkEnable() {
		return isNetworkAvailable();
	}

	public static boolean isNetworkUnavailable() {
		return !isNetworkAvailable();
	}

	public static boolean isNetworkDisable() {
		return !isNetworkAvailable();
	}

	public static boolean isNetworkDisconnected() {
		return !isNetworkAvailable();
	}

	public static boolean isDisconnected() {
		return !isNetworkAvailable();
	}

	public static boolean isNetworkNone() {
		return !isNetworkAvailable();
	}

	/**
	 * Only the active network is checked, so a connected network of another type, such as
	 * ethernet, makes both isWifi and isMobile false.
	 */
	public static boolean isWifi() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobile() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isAppInstalled(String packageName) {
		Context context = ExApplication.getContext();
		if (context == null) {
			return false;
		}
		try {
			// The flag 0 asks for no extra package data. Only whether the lookup throws
			// NameNotFoundException matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getDeviceId() {
		Context context = ExApplication.getContext();
		// The result is an empty string, never null, when there is no context or the setting has
		// no value.
		String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getStatusBarHeight(Activity activity) {
		// getIdentifier returns 0 when the platform has no such dimension, which gives a height of
		// 0.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}
}
