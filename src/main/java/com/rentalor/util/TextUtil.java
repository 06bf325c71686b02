package com.rentalor.util;

/** Other name of StringUtils. */
public class TextUtil extends StringUtils {
}
