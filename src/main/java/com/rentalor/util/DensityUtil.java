package com.rentalor.util;

/** Other name of DensityUtils. */
public class DensityUtil extends DensityUtils {
}
