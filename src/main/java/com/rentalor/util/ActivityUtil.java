package com.rentalor.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size of a context. */
public class ActivityUtil {

	/** {width, height} in pixels. */
	public static int[] getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] {dm.widthPixels, dm.heightPixels};
	}
}
