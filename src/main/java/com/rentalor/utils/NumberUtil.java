package com.rentalor.utils;

/** Other name of util.NumberUtils. */
public class NumberUtil extends com.rentalor.util.NumberUtils {
}
