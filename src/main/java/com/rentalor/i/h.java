package com.rentalor.i;

import com.rentalor.util.NetworkUtils;

/** NetworkUtils under short names. */
public class h extends NetworkUtils {

	public static boolean i() {
		return isNetworkAvailable();
	}
}
