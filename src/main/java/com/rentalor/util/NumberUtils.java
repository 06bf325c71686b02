package com.rentalor.util;

/** Number parsing with a fallback, and counts as text. */
public class NumberUtils {

	public static int parseInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static int toInt(String s, int def) {
		return parseInt(s, def);
	}

	public static int parseIntOrDefault(String s, int def) {
		return parseInt(s, def);
	}

	public static long parseLong(String s, long def) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static String formatCount(String s) {
		return StringUtils.formatCount(s);
	}

	/** The count one up (add) or one down, never below zero. */
	public static String addOrMinusOne(String count, boolean add) {
		int n = parseInt(count, 0) + (add ? 1 : -1);
		return String.valueOf(Math.max(0, n));
	}
}
