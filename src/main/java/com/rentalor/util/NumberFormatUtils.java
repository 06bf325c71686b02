package com.rentalor.util;

/** Other name of NumberUtils. */
public class NumberFormatUtils extends NumberUtils {
}
