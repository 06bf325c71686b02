package com.rentalor.i;

import com.rentalor.util.StringUtils;

/** StringUtils under short names. */
public class w extends StringUtils {

	public static String a(String s) {
		return nullToEmpty(s);
	}

	public static boolean a(CharSequence s) {
		return isEmpty(s);
	}
}
