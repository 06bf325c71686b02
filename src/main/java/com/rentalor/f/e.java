package com.rentalor.f;

import android.view.View;

/** A click on a view of a widget, under its short name. */
public interface e {
	void a(View v);
}
