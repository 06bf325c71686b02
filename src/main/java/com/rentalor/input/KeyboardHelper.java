package com.rentalor.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard of an activity; an action given with a hide runs once the
 * keyboard has had time to go away.
 */
public class KeyboardHelper {

	private static final long HIDE_DELAY_MILLIS = 200;

	private final Activity activity;

	public KeyboardHelper(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	private InputMethodManager imm() {
		return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** True when the keyboard was showing for this view. */
	public boolean hideSoftInput(View view) {
		return view != null && imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void hideSoftInput(View view, Runnable then) {
		boolean wasShowing = hideSoftInput(view);
		if (then != null) {
			if (wasShowing) {
				view.postDelayed(then, HIDE_DELAY_MILLIS);
			} else {
				then.run();
			}
		}
	}

	public void hideSoftInputThen(View view, Runnable then) {
		hideSoftInput(view, then);
	}

	public void showSoftInput(View view) {
		view.requestFocus();
		imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public void finishActivityBySoftInput(View view) {
		hideSoftInput(view, new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
