package com.rentalor.adapter;

import android.view.View;

/**
 * A click on a view inside a child row of an expandable list.
 */
public interface OnItemChildViewClickListener {
	void onItemChildViewClick(int groupPosition, int childPosition, View view);
}
