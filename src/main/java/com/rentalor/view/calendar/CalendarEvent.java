/*
 * An Event with no additions; its constructor passes the time and mark colour through.
 */
package com.rentalor.view.calendar;

public class CalendarEvent extends Event {

	public CalendarEvent(long timeInMillis, int color) {
		super(timeInMillis, color);
	}
}
