/*
 * Listener interface whose implementers write onChildViewClick. Its default onItemChildViewClick
 * forwards every call there, so it can be set on ExpandableAdapter or PinnedHeaderAdapter.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * {@link OnItemChildViewClickListener} under the name onChildViewClick.
 */
public interface OnChildViewClickListener extends OnItemChildViewClickListener {
	void onChildViewClick(int groupPosition, int childPosition, View view);

	@Override
	default void onItemChildViewClick(int groupPosition, int childPosition, View view) {
		onChildViewClick(groupPosition, childPosition, view);
	}
}
