/*
 * Turns a year chosen in the year dialog into a timestamp and hands it to the interest-info
 * activity's initTime.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.bt.dialog.OnYearSelectListener;

import java.util.Calendar;

class BirthYearPickListener implements OnYearSelectListener {

	final PersonalInterestInfoAct activity;

	BirthYearPickListener(PersonalInterestInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(int i) {
		Calendar calendar = Calendar.getInstance();
		// Field 1 is Calendar.YEAR, so only the year is replaced; the month, day and clock time
		// stay those of the current moment.
		calendar.set(1, i);
		activity.initTime(calendar.getTimeInMillis());
	}
}
