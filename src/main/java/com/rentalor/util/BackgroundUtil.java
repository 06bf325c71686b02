package com.rentalor.util;

/** Other name of ViewUtils. */
public class BackgroundUtil extends ViewUtils {
}
