package com.rentalor.util;

/** Other name of ViewUtils. */
public class BackgroundUtils extends ViewUtils {
}
