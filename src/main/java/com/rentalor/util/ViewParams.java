package com.rentalor.util;

/** Other name of LayoutParamsUtil. */
public class ViewParams extends LayoutParamsUtil {
}
