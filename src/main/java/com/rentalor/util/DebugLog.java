package com.rentalor.util;

/** Other name of LogUtils. */
public class DebugLog extends LogUtils {
}
