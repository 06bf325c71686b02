/*
 * Each of its three constructors hands its arguments unchanged to the matching
 * com.rentalor.widget.ExViewWidget constructor; it declares no other members.
 */
package com.rentalor.animation;

import android.app.Activity;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

public class BoundViewWidget extends ExViewWidget {

	public BoundViewWidget(Activity activity) {
		super(activity);
	}

	public BoundViewWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	public BoundViewWidget(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
