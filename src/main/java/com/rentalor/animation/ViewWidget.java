/*
 * Forwards the activity, optional content view and extra arguments of each constructor to
 * com.rentalor.widget.ExViewWidget and adds no members.
 */
package com.rentalor.animation;

import android.app.Activity;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

public class ViewWidget extends ExViewWidget {

	public ViewWidget(Activity activity) {
		super(activity);
	}

	public ViewWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	public ViewWidget(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
