package com.rentalor.input;

import android.app.Activity;

/** Other name of KeyboardHelper. */
public class SoftInputHandler extends KeyboardHelper {

	public SoftInputHandler(Activity activity) {
		super(activity);
	}
}
