package com.rentalor.util;

/** Other name of LayoutParamsUtil. */
public class ViewParamsUtil extends LayoutParamsUtil {
}
