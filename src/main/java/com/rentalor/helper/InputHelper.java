package com.rentalor.helper;

import android.app.Activity;

import com.rentalor.input.KeyboardHelper;

/** Other name of input.KeyboardHelper. */
public class InputHelper extends KeyboardHelper {

	public InputHelper(Activity activity) {
		super(activity);
	}
}
