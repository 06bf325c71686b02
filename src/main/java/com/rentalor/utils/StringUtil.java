package com.rentalor.utils;

/** Other name of util.StringUtils. */
public class StringUtil extends com.rentalor.util.StringUtils {
}
