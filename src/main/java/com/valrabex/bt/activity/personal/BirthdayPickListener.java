/*
 * Turns the picked date into epoch milliseconds for InterestInfoAct.setBirthday.
 */
package com.valrabex.bt.activity.personal;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** Takes the birthday picked in the older interests screen's date dialog. */
class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {

	final InterestInfoAct activity;

	BirthdayPickListener(InterestInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// The picker's month is zero-based, as Calendar's is, so it passes through unchanged. Only
		// the date is set, so the time of day stays the current one.
		calendar.set(year, month, dayOfMonth);
		activity.setBirthday(calendar.getTimeInMillis());
	}
}
