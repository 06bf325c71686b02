/*
 * Receives the layout's scroll position and its maximum, without the step.
 */
package com.rentalor.view.scrolllayout;

public interface OnScrollChangedListener {
	void onScroll(int currentY, int maxY);
}
