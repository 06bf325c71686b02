package com.rentalor.util;

/** Other name of AppUtils. */
public class AppInfoUtils extends AppUtils {
}
