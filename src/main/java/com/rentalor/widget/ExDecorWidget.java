/*
 * Adds no behaviour to ExViewWidget; each constructor passes its arguments straight through, so
 * creation and setup use the same hooks.
 */
package com.rentalor.widget;

import android.app.Activity;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

public class ExDecorWidget extends ExViewWidget {

	public ExDecorWidget(Activity activity) {
		super(activity);
	}

	public ExDecorWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	public ExDecorWidget(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
