/*
 * Draws one calendar month as a 7-column grid of six week rows, plus a day-name row when names are
 * enabled and exactly seven are given. The shown month is held in a Calendar fixed to day 1, which
 * the constructor sets to the current month. Each day cell looks up the first event falling on the
 * same year, month and day, draws a filled circle in that event's colour, and picks dark or white
 * text by the colour's brightness. Setters invalidate the view, while addEvent and removeAllEvents
 * can skip invalidation so that changes can be batched.
 */
package com.rentalor.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The days of one month in a grid of weeks (Sunday first), under an optional row of day names;
 * days that have an {@link Event} get a round mark in its colour.
 */
public class CompactCalendarView extends View {

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<Event> events = new ArrayList<Event>();
	private final Calendar month = Calendar.getInstance(Locale.getDefault());
	private String[] dayNames = {"日", "一", "二", "三", "四", "五", "六"};
	private boolean drawDayNames = true;

	public CompactCalendarView(Context context) {
		this(context, null);
	}

	public CompactCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setColor(0xff666666);
		showCurrentMonth();
	}

	public void setDayColumnNames(String[] names) {
		// A null array becomes empty, which namesShown treats as having no name row.
		this.dayNames = names == null ? new String[0] : names;
		invalidate();
	}

	public void setTypeface(Typeface typeface) {
		textPaint.setTypeface(typeface);
		invalidate();
	}

	/** Shows the month of today. */
	public void showCurrentMonth() {
		month.setTimeInMillis(System.currentTimeMillis());
		// Pinning the date to day 1 makes DAY_OF_WEEK in onDraw give the column of the month's
		// first day.
		month.set(Calendar.DAY_OF_MONTH, 1);
		invalidate();
	}

	public void setShouldDrawDayNames(boolean drawNames) {
		this.drawDayNames = drawNames;
		invalidate();
	}

	public void addEvent(Event event, boolean invalidate) {
		events.add(event);
		if (invalidate) {
			invalidate();
		}
	}

	public void removeAllEvents(boolean invalidate) {
		events.clear();
		if (invalidate) {
			invalidate();
		}
	}

	/**
	 * Scans the events linearly and returns the first match, comparing dates in the default time
	 * zone; with several events on one day, only the first one's colour is shown.
	 */
	private Event eventOn(int day) {
		Calendar c = Calendar.getInstance(Locale.getDefault());
		for (Event e : events) {
			c.setTimeInMillis(e.getTimeInMillis());
			if (c.get(Calendar.YEAR) == month.get(Calendar.YEAR) && c.get(Calendar.MONTH) == month.get(Calendar.MONTH)
					&& c.get(Calendar.DAY_OF_MONTH) == day) {
				return e;
			}
		}
		return null;
	}

	private boolean namesShown() {
		// Requires exactly seven names; any other count drops the row, and the grid uses six rows.
		return drawDayNames && dayNames.length == 7;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int rows = 6 + (namesShown() ? 1 : 0);
		// Requests the row count times 36dp; for example, 7 rows at density 2 give 504 px, subject
		// to the parent's spec.
		int rowHeight = (int) (36 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(width, resolveSize(rows * rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int rows = 6 + (namesShown() ? 1 : 0);
		float cellW = getWidth() / 7f;
		float cellH = getHeight() / (float) rows;
		// ascent is negative, so subtracting this average from a centre y places the text visually
		// centred in its cell.
		float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
		int row = 0;
		if (namesShown()) {
			for (int i = 0; i < 7; i++) {
				canvas.drawText(dayNames[i], cellW * (i + 0.5f), cellH / 2 - textOffset, textPaint);
			}
			row = 1;
		}
		// Calendar.SUNDAY is 1, so Sunday maps to column 0; a month starting on a Wednesday gets
		// column 3.
		int firstColumn = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		int color = textPaint.getColor();
		for (int day = 1; day <= days; day++) {
			// For example, with firstColumn 3, day 10 gives index 12, which is column 5 in week
			// row 1 (below the name row if shown).
			int index = firstColumn + day - 1;
			float cx = cellW * (index % 7 + 0.5f);
			float cy = cellH * (row + index / 7 + 0.5f);
			Event e = eventOn(day);
			if (e != null) {
				markPaint.setColor(e.getColor());
				canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, markPaint);
				// Weighted brightness check: pure red gives 255*299 = 76245, which is not above
				// 150000, so the text is white; yellow gives 255*(299+587) = 225930, so the text
				// is dark.
				boolean light = Color.red(e.getColor()) * 299 + Color.green(e.getColor()) * 587 + Color.blue(e.getColor()) * 114 > 150000;
				textPaint.setColor(light ? 0xff333333 : Color.WHITE);
			}
			canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
			// Restoring the colour after every day keeps one event's text colour from leaking into
			// the next cells.
			textPaint.setColor(color);
		}
	}
}
