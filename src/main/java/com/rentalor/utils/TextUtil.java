package com.rentalor.utils;

/** Other name of util.StringUtils. */
public class TextUtil extends com.rentalor.util.StringUtils {
}
