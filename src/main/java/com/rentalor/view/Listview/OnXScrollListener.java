/*
 * Adds no methods to AbsListView.OnScrollListener; only another name for it.
 */
package com.rentalor.view.Listview;

import android.widget.AbsListView;

public interface OnXScrollListener extends AbsListView.OnScrollListener {
}
