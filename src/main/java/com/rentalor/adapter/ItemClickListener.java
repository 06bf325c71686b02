package com.rentalor.adapter;

import android.view.View;

/**
 * A click on a list row (or on a view inside it) at the given position.
 */
public interface ItemClickListener {
	void onItemClick(int position, View v);
}
