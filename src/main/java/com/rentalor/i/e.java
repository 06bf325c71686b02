package com.rentalor.i;

import com.rentalor.util.CollectionUtils;

import java.util.Collection;

/** CollectionUtils under short names. */
public class e extends CollectionUtils {

	public static boolean a(Collection<?> c) {
		return isEmpty(c);
	}
}
