package com.rentalor.utils;

/** Other name of util.DensityUtils. */
public class DensityUtil extends com.rentalor.util.DensityUtils {
}
