package com.rentalor.util;

/** Other name of ViewUtil. */
public class EditTextUtils extends ViewUtil {
}
