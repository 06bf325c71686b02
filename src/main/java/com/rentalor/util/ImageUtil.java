package com.rentalor.util;

/** Other name of ImageUtils. */
public class ImageUtil extends ImageUtils {
}
