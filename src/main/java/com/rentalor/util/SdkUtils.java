package com.rentalor.util;

import android.os.Build;

/** The platform level. */
public class SdkUtils {

	public static boolean hasKitkat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/** Translucent system bars (KitKat and later). */
	public static boolean isSystemUiSupported() {
		return hasKitkat();
	}
}
