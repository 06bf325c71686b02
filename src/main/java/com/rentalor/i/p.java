package com.rentalor.i;

import com.rentalor.util.LogUtils;

/** LogUtils under short names. */
public class p extends LogUtils {

	public static boolean a() {
		return isDebug();
	}

	public static void b(Object tag, String msg) {
		debug(tag, msg);
	}

	public static void c(String msg) {
		debug(msg);
	}
}
