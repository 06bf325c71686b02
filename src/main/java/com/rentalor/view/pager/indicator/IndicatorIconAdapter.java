/*
 * Adds nothing to IconPagerAdapter; it is the same contract under another name.
 */
package com.rentalor.view.pager.indicator;

public interface IndicatorIconAdapter extends IconPagerAdapter {
}
