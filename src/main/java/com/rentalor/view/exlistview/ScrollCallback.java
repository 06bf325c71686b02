package com.rentalor.view.exlistview;

import android.widget.AbsListView;

/**
 * Scroll events of {@link ExListViewback}; onOverScroll gets the overscroll past the list end.
 */
public interface ScrollCallback {
	void onOverScroll(int scrollY);

	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

	void onScrollStateChanged(AbsListView view, int scrollState);
}
