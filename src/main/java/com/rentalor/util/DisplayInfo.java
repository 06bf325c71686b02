package com.rentalor.util;

/** Screen facts and network state. */
public class DisplayInfo extends NetworkUtils {

	public static int statusBarHeight = DensityUtils.getStatusBarHeight();

	public static int getScreenWidth() {
		return DensityUtils.getScreenWidth();
	}
}
