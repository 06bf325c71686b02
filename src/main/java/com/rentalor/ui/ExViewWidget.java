/*
 * Re-exposes the three constructors of the widget base class in this package and passes every
 * argument through unchanged; it adds no behaviour.
 */
package com.rentalor.ui;

import android.app.Activity;
import android.view.View;

public class ExViewWidget extends com.rentalor.widget.ExViewWidget {

	public ExViewWidget(Activity activity) {
		super(activity);
	}

	public ExViewWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	public ExViewWidget(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
