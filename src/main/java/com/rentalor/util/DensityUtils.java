/*
 * Converts dp to pixels and reports screen and status-bar sizes. It reads display metrics from the
 * application context, or from the system resources when that context is null.
 */
package com.rentalor.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.rentalor.context.ExApplication;

/**
 * dp to px and screen size, from the application's display metrics.
 */
public class DensityUtils {

	public static DisplayMetrics getDisplayMetrics() {
		Context context = ExApplication.getContext();
		return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
	}

	public static int dip2px(float dp) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
		// 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
		return (int) (dp * getDisplayMetrics().density + 0.5f);
	}

	public static int dp2px(float dp) {
		return dip2px(dp);
	}

	public static int dpToPx(float dp) {
		return dip2px(dp);
	}

	public static int dipToPx(float dp) {
		return dip2px(dp);
	}

	public static int dp(float dp) {
		return dip2px(dp);
	}

	public static int getScreenWidth() {
		return getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight() {
		Context context = ExApplication.getContext();
		Resources res = context != null ? context.getResources() : Resources.getSystem();
		// Looks up the platform's status_bar_height dimension by name. An id of 0 means no such
		// resource exists, and the height is then reported as 0.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
