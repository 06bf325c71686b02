package com.rentalor.util;

/** Other name of NumberUtils. */
public class NumberUtil extends NumberUtils {
}
