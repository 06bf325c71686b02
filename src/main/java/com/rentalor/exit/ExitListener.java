package com.rentalor.exit;

/** Told by ExitHelper: isOn means "press again to exit", otherwise exit now. */
public interface ExitListener {
	void onExit(boolean isOn);
}
