package com.rentalor.util;

/** Other name of ToastUtils. */
public class ToastUtil extends ToastUtils {
}
