package com.rentalor.f;

import android.app.Activity;

import com.rentalor.input.KeyboardHelper;

/** KeyboardHelper under its short name. */
public class i extends KeyboardHelper {

	public i(Activity activity) {
		super(activity);
	}
}
