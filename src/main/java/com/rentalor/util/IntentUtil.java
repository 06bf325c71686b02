package com.rentalor.util;

/** Other name of IntentUtils. */
public class IntentUtil extends IntentUtils {
}
