/*
 * Lets a listener implement onItemViewClick instead of onItemClick, because the default
 * onItemClick forwards every call to it. It can therefore be set on ExAdapter or ExPagerAdapter.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * {@link ItemClickListener} under the name onItemViewClick.
 */
public interface OnItemViewClickListener extends ItemClickListener {
	void onItemViewClick(int position, View view);

	@Override
	default void onItemClick(int position, View v) {
		onItemViewClick(position, v);
	}
}
