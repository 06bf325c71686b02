package com.rentalor.utils;

/** Other name of util.LogUtils. */
public class LogUtil extends com.rentalor.util.LogUtils {
}
