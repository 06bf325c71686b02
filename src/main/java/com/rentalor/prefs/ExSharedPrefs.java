/*
 * Adds nothing to SharedPrefsHelper beyond forwarding the file name to it.
 */
package com.rentalor.prefs;

import android.content.Context;

/** Other name of SharedPrefsHelper. */
public class ExSharedPrefs extends SharedPrefsHelper {

	public ExSharedPrefs(Context context, String name) {
		super(context, name);
	}
}
