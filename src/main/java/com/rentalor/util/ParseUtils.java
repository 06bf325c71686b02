package com.rentalor.util;

/** Other name of NumberUtils. */
public class ParseUtils extends NumberUtils {
}
