package com.rentalor.util;

/** Other name of LogUtils. */
public class LogUtil extends LogUtils {
}
