/*
 * Receives the view that was clicked.
 */
package com.rentalor.view;

import android.view.View;

public interface OnViewClickListener {
	void onViewClick(View view);
}
