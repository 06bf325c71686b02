package com.rentalor.ui;

import com.rentalor.exit.ExitHelper;

/** Other name of ExitHelper. */
public class BackPressHandler extends ExitHelper {

	public void handleBackPressed() {
		onBackPressed();
	}
}
