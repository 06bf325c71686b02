/*
 * Adds nothing to com.rentalor.widget.ExViewWidget; each constructor passes the activity, optional
 * content view and extra arguments straight to its super constructor.
 */
package com.rentalor.animation;

import android.app.Activity;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

public class BaseViewWidget extends ExViewWidget {

	public BaseViewWidget(Activity activity) {
		super(activity);
	}

	public BaseViewWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	public BaseViewWidget(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
