package com.rentalor.util;

import android.text.InputFilter;

/** Keeps the text at most max characters long. */
public class TextLengthFilter extends InputFilter.LengthFilter {

	public TextLengthFilter(int max) {
		super(max);
	}
}
