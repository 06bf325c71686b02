package com.rentalor.view.scrolllayout;

import android.view.View;

/**
 * A page inside a {@link ScrollableLayout} that names its own scrolling view.
 */
public interface ScrollableContainer {
	View getScrollableView();
}
