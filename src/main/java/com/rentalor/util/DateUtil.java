package com.rentalor.util;

/** Other name of DateFormatUtils. */
public class DateUtil extends DateFormatUtils {
}
