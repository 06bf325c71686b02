package com.rentalor.util;

/** Other name of DensityUtils. */
public class DisplayUtils extends DensityUtils {
}
