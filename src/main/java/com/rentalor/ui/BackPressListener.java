package com.rentalor.ui;

import com.rentalor.exit.ExitListener;

/**
 * {@link ExitListener} of a {@link BackPressHandler}: confirm means "press again to exit" (show a
 * tip), otherwise exit now.
 */
public interface BackPressListener extends ExitListener {

	void onAgreementResult(boolean confirm);

	@Override
	default void onExit(boolean isOn) {
		onAgreementResult(isOn);
	}
}
