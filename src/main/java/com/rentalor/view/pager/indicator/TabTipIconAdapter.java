package com.rentalor.view.pager.indicator;

/**
 * A pager adapter that marks some tabs with a tip icon (0 = none).
 */
public interface TabTipIconAdapter {
	int getTabTipIconRes(int position);
}
