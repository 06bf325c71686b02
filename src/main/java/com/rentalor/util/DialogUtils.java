/*
 * Shows or dismisses a dialog only when it is in the opposite state and its hosting activity, if
 * there is one, is not finishing.
 */
package com.rentalor.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/** Shows and dismisses a dialog unless its activity is finishing. */
public class DialogUtils {

	private static boolean isHostAlive(Dialog dialog) {
		Context c = dialog.getContext();
		// Unwraps context wrappers until it reaches an Activity or a context that is not a
		// wrapper. A dialog not tied to any activity counts as alive.
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return !(c instanceof Activity) || !((Activity) c).isFinishing();
	}

	public static void showDialog(Dialog dialog) {
		if (dialog != null && !dialog.isShowing() && isHostAlive(dialog)) {
			dialog.show();
		}
	}

	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing() && isHostAlive(dialog)) {
			dialog.dismiss();
		}
	}
}
