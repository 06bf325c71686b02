package com.rentalor.view.Listview;

/**
 * Refresh and load-more listener that first says whether each is allowed.
 */
public interface OnXListViewListener {

	void onRefresh(boolean isTop);

	boolean canRefresh();

	boolean canLoadMore();

	void onLoadMore();
}
