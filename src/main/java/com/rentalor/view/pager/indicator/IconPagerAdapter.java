package com.rentalor.view.pager.indicator;

/**
 * A pager adapter that gives {@link IconPageIndicator} one icon (a state list: selected or not)
 * per page.
 */
public interface IconPagerAdapter {
	int getIconResId(int position);

	int getCount();

	/** Pages without the ones a looping adapter adds. */
	int getRealCount();
}
