/*
 * Declares nothing of its own; it re-exposes the pager package's IconPagerAdapter.
 */
package com.rentalor.view.page.indicator;

public interface IconPagerAdapter extends com.rentalor.view.pager.indicator.IconPagerAdapter {
}
