package com.rentalor.view.calendar;

/**
 * A marked day of a {@link CompactCalendarView}: its time and the colour of its mark.
 */
public class Event {

	private final long timeInMillis;
	private final int color;

	public Event(long timeInMillis, int color) {
		this.timeInMillis = timeInMillis;
		this.color = color;
	}

	public long getTimeInMillis() {
		return timeInMillis;
	}

	public int getColor() {
		return color;
	}
}
