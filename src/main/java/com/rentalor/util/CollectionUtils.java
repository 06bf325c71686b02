/*
 * Static helpers that treat a null collection, map or array as empty and bounds-check list access.
 * Lookups go through isValidIndex and size, and the three getter aliases all call getItem. subList
 * and the trimming split build new lists instead of returning views of their input.
 */
package com.rentalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection helpers: a missing list is empty, an index out of range gives null.
 */
public class CollectionUtils {

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> m) {
		return m == null || m.isEmpty();
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static int size(Collection<?> c) {
		return c == null ? 0 : c.size();
	}

	public static int size(Object[] array) {
		return array == null ? 0 : array.length;
	}

	public static int sizeOf(Collection<?> c) {
		return size(c);
	}

	public static boolean isValidIndex(List<?> list, int index) {
		// A null list has size 0, so every index is invalid for it. Index 3 in a 3-element list
		// fails the upper bound and yields null from getItem.
		return index >= 0 && index < size(list);
	}

	public static <T> T getItem(List<T> list, int index) {
		return isValidIndex(list, index) ? list.get(index) : null;
	}

	public static <T> T get(List<T> list, int index) {
		return getItem(list, index);
	}

	public static <T> T getAt(List<T> list, int index) {
		return getItem(list, index);
	}

	public static <T> T getItemAt(List<T> list, int index) {
		return getItem(list, index);
	}

	/** A copy of [begin, end) clamped to the list; empty for a missing list. */
	public static <T> List<T> subList(List<T> list, int begin, int end) {
		int size = size(list);
		// Clamps begin into [0, size], then clamps end into [begin, size]. With size 5, begin -2
		// and end 9 give [0, 5), while begin 4 and end 2 give the empty range [4, 4).
		begin = Math.max(0, Math.min(begin, size));
		end = Math.max(begin, Math.min(end, size));
		// Copying the view into a new ArrayList makes the result independent of the source list. A
		// null list yields a new empty list.
		return list == null ? new ArrayList<T>() : new ArrayList<T>(list.subList(begin, end));
	}

	public static void clear(Collection<?> c) {
		if (c != null) {
			c.clear();
		}
	}

	public static List<String> split(String s, String separator) {
		return StringUtils.split(s, separator);
	}

	/** With trim, each piece is trimmed and blank pieces are dropped. */
	public static List<String> split(String s, String separator, boolean trim) {
		List<String> list = split(s, separator);
		if (trim) {
			List<String> trimmed = new ArrayList<String>();
			for (String part : list) {
				// Trims once to test for blankness and again to store the piece. For example, the
				// pieces " a ", " " and "b" become "a" and "b".
				if (part.trim().length() > 0) {
					trimmed.add(part.trim());
				}
			}
			return trimmed;
		}
		return list;
	}

	public static String join(Collection<?> c, String separator) {
		StringBuilder sb = new StringBuilder();
		if (c != null) {
			for (Object o : c) {
				// Puts the separator between elements. For example, [1, 2, 3] with ", " gives "1,
				// 2, 3", a null element appends as "null", and a null collection gives "".
				if (sb.length() > 0) {
					sb.append(separator);
				}
				sb.append(o);
			}
		}
		return sb.toString();
	}
}
