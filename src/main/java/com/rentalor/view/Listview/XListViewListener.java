package com.rentalor.view.Listview;

/**
 * {@link XListView.IXListViewListener} whose manual load-more is onLoadMore, told when the footer
 * goes back to normal.
 */
public interface XListViewListener extends XListView.IXListViewListener {

	boolean onLoadMore();

	/** Pull refresh for implementers that don't care whether it was started by code. */
	default void onRefresh() {
	}

	@Override
	default void onRefresh(boolean auto) {
		onRefresh();
	}

	/** Load-more started by reaching the end of the list; by default the same as onLoadMore. */
	default boolean loadMoreComments() {
		return onLoadMore();
	}

	@Override
	default boolean onAutoLoadMore() {
		return loadMoreComments();
	}

	default void onNetworkChanged(boolean alive) {
	}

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
