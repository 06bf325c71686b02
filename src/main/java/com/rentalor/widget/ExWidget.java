package com.rentalor.widget;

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

	/** Shows the view, through the enter animation when there is one. */
	@Override
	public boolean show() {
		if (hasShowAnimation()) {
			startShowAnimation();
			return true;
		}
		return super.show();
	}

	/** Hides the view, through the exit animation when there is one. */
	@Override
	public boolean hide() {
		if (hasHideAnimation()) {
			startHideAnimation();
			return true;
		}
		return super.hide();
	}
}
