package com.rentalor.view.Listview;

/**
 * {@link XListView.IXListViewListener} whose manual load-more is onLoadMore, told when the footer
 * goes back to normal.
 */
public interface XListViewListener extends XListView.IXListViewListener {

	boolean onLoadMore();

	default void onFooterReset() {
	}

	@Override
	default boolean onManualLoadMore() {
		return onLoadMore();
	}

	@Override
	default void overScrollTop() {
	}
}
