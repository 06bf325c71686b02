package com.rentalor.util;

/** Other name of LogUtils. */
public class LogMgr extends LogUtils {
}
