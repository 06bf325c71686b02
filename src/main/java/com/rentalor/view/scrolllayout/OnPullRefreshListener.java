package com.rentalor.view.scrolllayout;

/**
 * The layout was pulled down past its refresh header; end with {@link ScrollableLayout#stopRefresh()}.
 */
public interface OnPullRefreshListener {
	void onPullRefresh(boolean isRefresh);
}
