package com.rentalor.adapter;

import android.view.View;

/**
 * A click on a view inside a group (section) row.
 */
public interface OnItemGroupViewClickListener {
	void onItemGroupViewClick(int groupPosition, View view);
}
