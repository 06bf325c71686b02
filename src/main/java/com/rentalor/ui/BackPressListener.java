package com.rentalor.ui;

import android.app.Activity;
import android.widget.Toast;

import com.rentalor.exit.ExitListener;

/**
 * {@link ExitListener} of a {@link BackPressHandler}. By default an activity shows a tip on the
 * first press and finishes on the second.
 */
public interface BackPressListener extends ExitListener {

	@Override
	default void onExit(boolean isOn) {
		if (this instanceof Activity) {
			Activity activity = (Activity) this;
			if (isOn) {
				Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
			} else {
				activity.finish();
			}
		}
	}
}
