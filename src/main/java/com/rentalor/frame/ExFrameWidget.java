package com.rentalor.frame;

import android.app.Activity;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

/** ExViewWidget over a view that is already in the layout. */
public class ExFrameWidget extends ExViewWidget {

	public ExFrameWidget(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}
}
