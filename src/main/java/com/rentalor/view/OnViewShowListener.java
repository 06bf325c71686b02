package com.rentalor.view;

import android.view.View;

/**
 * Told when a view is shown (true) or hidden (false).
 */
public interface OnViewShowListener {
	void onViewShowChanged(View view, boolean shown);
}
