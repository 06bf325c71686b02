package com.rentalor.util;

/** Other name of AppUtils. */
public class AppUtil extends AppUtils {
}
