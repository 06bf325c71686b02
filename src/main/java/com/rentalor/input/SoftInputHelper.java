package com.rentalor.input;

import android.app.Activity;

/** Other name of KeyboardHelper. */
public class SoftInputHelper extends KeyboardHelper {

	public SoftInputHelper(Activity activity) {
		super(activity);
	}
}
