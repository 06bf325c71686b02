/*
 * A widget that keeps all of ExViewWidget's behavior; each of its three constructors hands the
 * activity, content view and arguments straight up.
 */
package com.rentalor.widget;

import android.app.Activity;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

public class PagerWidget extends ExViewWidget {

	public PagerWidget(Activity activity) {
		super(activity);
	}

	public PagerWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	public PagerWidget(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
