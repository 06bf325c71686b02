package com.rentalor.util;

/** Other name of ViewUtils. */
public class TextViewUtil extends ViewUtils {
}
