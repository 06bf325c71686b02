package com.valrabex.bt.activity.personal;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Takes the birthday picked in the date dialog, as BirthYearPickListener does for a year.
 */
class BirthDatePickListener implements DatePickerDialog.OnDateSetListener {

	final PersonalInterestInfoAct activity;

	BirthDatePickListener(PersonalInterestInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, dayOfMonth);
		activity.initTime(calendar.getTimeInMillis());
	}
}
