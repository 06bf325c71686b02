package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List whose adapter lays several items in each row, so the list reads as a grid.
 */
public class LinearGridView extends ListView {

	public LinearGridView(Context context) {
		super(context);
	}

	public LinearGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
