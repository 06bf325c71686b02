package com.rentalor.exit;

import android.os.SystemClock;

/**
 * Press back twice to exit: the first press asks the listener to show a tip, a second one within
 * two seconds asks it to exit.
 */
public class ExitHelper {

	private static final long WINDOW_MILLIS = 2000;

	private ExitListener listener;
	private long lastPressMillis;

	public void setListener(ExitListener listener) {
		this.listener = listener;
	}

	public void onBackPressed() {
		long now = SystemClock.uptimeMillis();
		boolean exit = lastPressMillis != 0 && now - lastPressMillis <= WINDOW_MILLIS;
		lastPressMillis = exit ? 0 : now;
		if (listener != null) {
			listener.onExit(!exit);
		}
	}
}
