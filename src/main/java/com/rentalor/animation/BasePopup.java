package com.rentalor.animation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.widget.ExViewWidget;

/**
 * A widget shown over the screen that a touch on a given view may dismiss.
 */
public class BasePopup extends ExViewWidget {

	public BasePopup(Activity activity) {
		super(activity);
	}

	public BasePopup(Activity activity, Object... args) {
		super(activity, args);
	}

	public BasePopup(Activity activity, View contentView, Object... args) {
		super(activity, contentView, args);
	}

	/** While on, a touch on view dismisses the popup. */
	@SuppressLint("ClickableViewAccessibility")
	public void setDismissOnTouch(View view, boolean on) {
		view.setOnTouchListener(!on ? null : new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					dismiss();
				}
				return false;
			}
		});
	}
}
