/*
 * Aliases for the parent class's layout-params builders. Each method forwards to one linear or
 * frame factory, so several names give the same params. getCenterParams is the only one that
 * changes the result, by setting its gravity.
 */
package com.rentalor.util;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** LayoutParamsUtils under the other names app code uses. */
public class LayoutParamsUtil extends LayoutParamsUtils {

	public static LinearLayout.LayoutParams create(int width, int height) {
		return newLinearParams(width, height);
	}

	public static LinearLayout.LayoutParams newLinearParams() {
		return newLinearMatchWrapParams();
	}

	public static LinearLayout.LayoutParams createLinearParams() {
		return newLinearMatchWrapParams();
	}

	public static LinearLayout.LayoutParams getTitleParams() {
		// Passes 0, MATCH_PARENT and 1 to the parent's weight builder. In a horizontal
		// LinearLayout, a zero width with weight 1 lets a child fill the space that is left over.
		return newLinearWeightParams(0, MATCH_PARENT, 1);
	}

	public static LinearLayout.LayoutParams getCenterParams() {
		LinearLayout.LayoutParams lp = newLinearParams(WRAP_CONTENT, MATCH_PARENT);
		// This is layout gravity. It centres the wrap-width child within the cell its LinearLayout
		// gives it and does not change how the child places its own content.
		lp.gravity = Gravity.CENTER;
		return lp;
	}

	/**
	 * No margins are set here; the result is the same match-wrap params as newLinearParams.
	 */
	public static LinearLayout.LayoutParams createMarginParams() {
		return newLinearMatchWrapParams();
	}

	public static LinearLayout.LayoutParams newMarginParams() {
		return newLinearMatchWrapParams();
	}

	/**
	 * The six frame aliases that follow all forward to newFrameMatchParams.
	 */
	public static FrameLayout.LayoutParams createFrameParams() {
		return newFrameMatchParams();
	}

	public static FrameLayout.LayoutParams matchFrameParams() {
		return newFrameMatchParams();
	}

	public static FrameLayout.LayoutParams newFrameParams() {
		return newFrameMatchParams();
	}

	public static FrameLayout.LayoutParams newFrameFillParams() {
		return newFrameMatchParams();
	}

	public static FrameLayout.LayoutParams newFillParams() {
		return newFrameMatchParams();
	}

	public static FrameLayout.LayoutParams matchParentParams() {
		return newFrameMatchParams();
	}

	/**
	 * Calls the parent's two-argument newFrameParams, which is separate from this class's
	 * no-argument newFrameParams.
	 */
	public static FrameLayout.LayoutParams frameParams(int width, int height) {
		return newFrameParams(width, height);
	}

	public static FrameLayout.LayoutParams getFrameWrapParams() {
		return newFrameWrapParams();
	}

	public static FrameLayout.LayoutParams newWrapParams() {
		return newFrameWrapParams();
	}

	/**
	 * Returns FrameLayout params, unlike newLinearParams, which gives the linear match-wrap kind.
	 */
	public static FrameLayout.LayoutParams newMatchWrapParams() {
		return newFrameMatchWrapParams();
	}
}
