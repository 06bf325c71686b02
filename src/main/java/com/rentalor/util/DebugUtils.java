package com.rentalor.util;

/** Other name of LogUtils. */
public class DebugUtils extends LogUtils {
}
