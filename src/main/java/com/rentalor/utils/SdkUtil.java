package com.rentalor.utils;

/** Other name of util.SdkUtils. */
public class SdkUtil extends com.rentalor.util.SdkUtils {
}
