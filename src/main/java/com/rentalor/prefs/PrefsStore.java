/*
 * Adds nothing to SharedPrefsHelper beyond forwarding the file name to it.
 */
package com.rentalor.prefs;

import android.content.Context;

/** Other name of SharedPrefsHelper. */
public class PrefsStore extends SharedPrefsHelper {

	public PrefsStore(Context context, String name) {
		super(context, name);
	}
}
