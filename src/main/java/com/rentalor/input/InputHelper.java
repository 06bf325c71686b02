package com.rentalor.input;

import android.app.Activity;

/** Other name of KeyboardHelper. */
public class InputHelper extends KeyboardHelper {

	public InputHelper(Activity activity) {
		super(activity);
	}
}
