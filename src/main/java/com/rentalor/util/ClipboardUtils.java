/*
 * Puts plain text on the system clipboard under the label "text", using the application context.
 */
package com.rentalor.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.rentalor.context.ExApplication;

/** Puts text on the clipboard. */
public class ClipboardUtils {

	public static void copy(String text) {
		ClipboardManager cm = (ClipboardManager) ExApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// The text first passes through StringUtils.nullToEmpty before the clip is built.
		cm.setPrimaryClip(ClipData.newPlainText("text", StringUtils.nullToEmpty(text)));
	}

	public static void copyText(String text) {
		copy(text);
	}
}
