package com.rentalor.i;

import com.rentalor.util.TextLengthFilter;

/** Other name of TextLengthFilter. */
public class i extends TextLengthFilter {

	public i(int max) {
		super(max);
	}
}
