package com.rentalor.utils;

/** Other name of util.LayoutParamsUtil. */
public class ViewParams extends com.rentalor.util.LayoutParamsUtil {
}
