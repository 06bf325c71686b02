package com.rentalor.i;

import com.rentalor.util.DensityUtils;

/** DensityUtils under short names. */
public class g extends DensityUtils {

	public static int a(float dp) {
		return dip2px(dp);
	}
}
