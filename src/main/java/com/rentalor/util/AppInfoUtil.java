package com.rentalor.util;

/** AppUtils with the version code as text, as the older screens read it. */
public class AppInfoUtil {

	public static String getVersionCode() {
		return String.valueOf(AppUtils.getVersionCode());
	}

	public static String getVersionName() {
		return AppUtils.getVersionName();
	}
}
