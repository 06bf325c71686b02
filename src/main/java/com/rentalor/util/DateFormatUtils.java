/*
 * Formats epoch milliseconds as date strings in the device's default time zone and locale. A fresh
 * SimpleDateFormat is built on each call, so no formatter instance is shared between threads.
 */
package com.rentalor.util;

import java.text.SimpleDateFormat;

public class DateFormatUtils {

    public static String formatDate(long milliseconds) {
        // DateFormat.format takes the boxed long as a Number of milliseconds since the epoch.
        return new SimpleDateFormat("yyyy-MM-dd").format(milliseconds);
    }

    public static String formatYear(long milliseconds) {
        return new SimpleDateFormat("yyyy").format(milliseconds);
    }

    public static String formatMonthDay(long milliseconds) {
        return new SimpleDateFormat("MM-dd").format(milliseconds);
    }

    public static String formatTime(long milliseconds) {
        // HH is the 24-hour clock, so afternoon times show as 13 to 23 with no AM/PM marker.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(milliseconds);
    }
}
