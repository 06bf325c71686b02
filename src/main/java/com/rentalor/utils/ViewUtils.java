package com.rentalor.utils;

/** Other name of util.ViewUtils. */
public class ViewUtils extends com.rentalor.util.ViewUtils {
}
