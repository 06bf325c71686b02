/*
 * Reads the installed package's info through the application context on each call. Nothing is
 * cached, so every getter asks the package manager again.
 */
package com.rentalor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rentalor.context.ExApplication;

/** Facts about the installed app. */
public class AppUtils {

	private static PackageInfo packageInfo() {
		Context context = ExApplication.getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure is rethrown unchecked, so callers never receive a null PackageInfo.
			throw new IllegalStateException(e);
		}
	}

	public static String getVersionName() {
		return packageInfo().versionName;
	}

	public static int getVersionCode() {
		return packageInfo().versionCode;
	}

	public static String getAppId() {
		return ExApplication.getContext().getPackageName();
	}

	/** Milliseconds. */
	public static long getInstallTime() {
		return packageInfo().firstInstallTime;
	}
}
