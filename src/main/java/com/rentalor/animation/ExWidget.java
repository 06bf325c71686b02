/*
 * Three constructors, each calling the com.rentalor.widget.ExViewWidget constructor of the same
 * shape with the same arguments; nothing else is declared.
 */
package com.rentalor.animation;

import android.app.Activity;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

public class ExWidget extends ExViewWidget {

	public ExWidget(Activity activity) {
		super(activity);
	}

	public ExWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	public ExWidget(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
