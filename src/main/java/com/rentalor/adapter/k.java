package com.rentalor.adapter;

import android.view.View;

/**
 * {@link ItemClickListener} under the short name a.
 */
public interface k extends ItemClickListener {
	void a(int position, View view);

	@Override
	default void onItemClick(int position, View v) {
		a(position, v);
	}
}
