package com.rentalor.util;

/** Other name of ImageUtils. */
public class BitmapUtils extends ImageUtils {
}
