package com.rentalor.view.scrolllayout;

/**
 * The layout started (true) or stopped (false) moving.
 */
public interface ScrollStateListener {
	void onScrollStateChanged(boolean scrolling);
}
