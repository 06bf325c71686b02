/*
 * Forwards every constructor argument unchanged to com.rentalor.widget.ExViewWidget and declares
 * no behaviour of its own beyond those constructors.
 */
package com.rentalor.animation;

import android.app.Activity;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

public class ExView extends ExViewWidget {

	public ExView(Activity activity) {
		super(activity);
	}

	public ExView(Activity activity, Object... args) {
		super(activity, args);
	}

	public ExView(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
