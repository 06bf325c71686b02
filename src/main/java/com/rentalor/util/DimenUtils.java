package com.rentalor.util;

/** Other name of DensityUtils. */
public class DimenUtils extends DensityUtils {
}
