/*
 * hideKeyboard and showKeyboard forward to the inherited hideSoftInput and showSoftInput for the
 * given view; hideKeyboard returns that boolean unchanged.
 */
package com.rentalor.animation;

import android.app.Activity;
import android.view.View;

/** Other name of input.KeyboardHelper. */
public class KeyboardHelper extends com.rentalor.input.KeyboardHelper {

	public KeyboardHelper(Activity activity) {
		super(activity);
	}

	public boolean hideKeyboard(View view) {
		return hideSoftInput(view);
	}

	public void showKeyboard(View view) {
		showSoftInput(view);
	}
}
