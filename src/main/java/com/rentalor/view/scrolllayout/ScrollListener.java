package com.rentalor.view.scrolllayout;

/**
 * The layout's scroll: currentY from 0 to maxY (header scrolled away), dy the last step.
 */
public interface ScrollListener {
	void onScroll(int currentY, int maxY, int dy);
}
