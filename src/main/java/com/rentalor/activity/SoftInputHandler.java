/*
 * Subclass of KeyboardHelper that adds nothing; it only passes the activity to the superclass
 * constructor.
 */
package com.rentalor.activity;

import android.app.Activity;

import com.rentalor.input.KeyboardHelper;

/** Other name of input.KeyboardHelper. */
public class SoftInputHandler extends KeyboardHelper {

	public SoftInputHandler(Activity activity) {
		super(activity);
	}
}
