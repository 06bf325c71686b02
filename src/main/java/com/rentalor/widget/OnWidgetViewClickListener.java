package com.rentalor.widget;

import android.view.View;

/**
 * A click on a view inside a widget.
 */
public interface OnWidgetViewClickListener {
	void onWidgetViewClick(View view);
}
