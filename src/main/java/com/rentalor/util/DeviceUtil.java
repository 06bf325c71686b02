package com.rentalor.util;

/** NetworkUtils with dp conversion and the Weibo client check. */
public class DeviceUtil extends NetworkUtils {

	public static int dip2px(float dp) {
		return DensityUtils.dip2px(dp);
	}

	public static boolean hasSinaWeiboClient() {
		return isAppInstalled("com.sina.weibo");
	}
}
