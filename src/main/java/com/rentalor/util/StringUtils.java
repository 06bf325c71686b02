/*
 * Null-tolerant text helpers built on a few cores: nullToEmpty and nullToDefault for missing
 * values, isNumber (a BigDecimal parse) for the number-shaped helpers, and trim for cleanup. Most
 * other methods forward to one of these.
 */
package com.rentalor.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers. The many names for "null becomes empty" come from the app code.
 */
public class StringUtils {

	/**
	 * Eleven digits with 1 first and nothing around them. isMobileNumber trims before matching.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Unlike isEmpty, whitespace-only text such as "  " counts here.
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEmptyTrim(String s) {
		return isBlank(s);
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static String filterNull(String s) {
		return nullToEmpty(s);
	}

	public static String orEmpty(String s) {
		return nullToEmpty(s);
	}

	public static String valueOrEmpty(String s) {
		return nullToEmpty(s);
	}

	public static String safeString(String s) {
		return nullToEmpty(s);
	}

	/** The default stands in for null or "". */
	public static String nullToDefault(String s, String def) {
		// "" is replaced as well, so defaultIfNull and the other names that forward here treat ""
		// as missing too.
		return isEmpty(s) ? def : s;
	}

	public static String orDefault(String s, String def) {
		return nullToDefault(s, def);
	}

	public static String defaultIfNull(String s, String def) {
		return nullToDefault(s, def);
	}

	public static String defaultIfEmpty(String s, String def) {
		return nullToDefault(s, def);
	}

	public static String filterNullWithDefault(String s, String def) {
		return nullToDefault(s, def);
	}

	public static String valueOrDefault(String s, String def) {
		return nullToDefault(s, def);
	}

	/**
	 * Only null and "" become "0". Other non-numeric text such as "abc" is kept, unlike in
	 * filterNumber.
	 */
	public static String nullToZero(String s) {
		return nullToDefault(s, "0");
	}

	public static String filterNullToZero(String s) {
		return nullToZero(s);
	}

	/** A count as text: "0" unless the value is a number. */
	public static String filterNumber(String s) {
		// BigDecimal accepts exponent form, so "1e3" passes and is returned as "1e3".
		return isNumber(s) ? s.trim() : "0";
	}

	private static boolean isNumber(String s) {
		if (isBlank(s)) {
			return false;
		}
		// BigDecimal rejects surrounding whitespace, hence the trim. The blank check before it
		// keeps trim off null.
		try {
			new BigDecimal(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isZero(String s) {
		// Text that is not a number counts as zero, and so does "0.00", whose signum is 0.
		return !isNumber(s) || new BigDecimal(s.trim()).signum() == 0;
	}

	/** Counts of ten thousand and more as "1.2w". */
	public static String formatCount(String s) {
		if (!isNumber(s)) {
			return "0";
		}
		BigDecimal n = new BigDecimal(s.trim());
		if (n.compareTo(BigDecimal.valueOf(10000)) < 0) {
			return n.toPlainString();
		}
		// The result keeps one decimal, rounded down. "12345" gives 1.2345, then 1.2, so "1.2w".
		// "10000" gives 1.0, stripped to "1w". Counts below ten thousand keep their text form, so
		// "12.50" stays "12.50".
		return n.divide(BigDecimal.valueOf(10000), 1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "w";
	}

	/** A price without trailing zeros ("12.50" → "12.5"); text that is no number is kept. */
	public static String parsePrice(String s) {
		// toPlainString keeps "100" as "100", although stripTrailingZeros makes it 1E+2.
		return isNumber(s) ? new BigDecimal(s.trim()).stripTrailingZeros().toPlainString() : nullToEmpty(s);
	}

	public static String trim(String s) {
		return s == null ? "" : s.trim();
	}

	public static String clean(String s) {
		return trim(s);
	}

	public static String normalize(String s) {
		return trim(s);
	}

	/** Trimmed, with line breaks turned into spaces. */
	public static String filterText(String s) {
		// A run of line breaks becomes one space: "a\r\n\nb" gives "a b".
		return trim(s).replaceAll("[\\r\\n]+", " ");
	}

	public static boolean isMobileNumber(CharSequence s) {
		return s != null && MOBILE.matcher(s.toString().trim()).matches();
	}

	public static boolean isPhoneNumber(CharSequence s) {
		return isMobileNumber(s);
	}

	public static String encode(String s) {
		try {
			// This is form encoding, where a space becomes "+" and null is encoded as "". Java
			// always supports UTF-8, so the catch only satisfies the checked exception.
			return URLEncoder.encode(nullToEmpty(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String urlEncode(String s) {
		return encode(s);
	}

	public static String join(String[] parts, char separator) {
		StringBuilder sb = new StringBuilder();
		if (parts != null) {
			for (int i = 0; i < parts.length; i++) {
				if (i > 0) {
					sb.append(separator);
				}
				// A null element is appended as "null", and a null array gives "".
				sb.append(parts[i]);
			}
		}
		return sb.toString();
	}

	/** The non-empty pieces of s. */
	public static ArrayList<String> split(String s, String separator) {
		ArrayList<String> list = new ArrayList<String>();
		if (!isEmpty(s)) {
			// Pattern.quote makes the separator literal, so "." or "|" split as written. "a,,b,"
			// with "," gives [a, b].
			for (String part : s.split(Pattern.quote(separator))) {
				if (part.length() > 0) {
					list.add(part);
				}
			}
		}
		return list;
	}

	/** Weibo length: two ASCII characters count as one. */
	public static int calculateWeiboLength(CharSequence s) {
		if (s == null) {
			return 0;
		}
		double len = 0;
		for (int i = 0; i < s.length(); i++) {
			// "abc" gives 1.5, rounded up to 2. A non-ASCII char counts 1, so a character stored
			// as two chars counts 2.
			len += s.charAt(i) < 128 ? 0.5 : 1;
		}
		return (int) Math.ceil(len);
	}
}
