package com.rentalor.utils;

/** Other name of util.AppUtils. */
public class AppInfoUtil extends com.rentalor.util.AppUtils {
}
