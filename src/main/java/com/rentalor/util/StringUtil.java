package com.rentalor.util;

/** Other name of StringUtils. */
public class StringUtil extends StringUtils {
}
