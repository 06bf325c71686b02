package com.rentalor.utils;

/** Other name of util.ViewUtils. */
public class ViewUtil extends com.rentalor.util.ViewUtils {
}
