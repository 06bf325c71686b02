package com.rentalor.util;

/** Other name of IOUtils. */
public class IOUtil extends IOUtils {
}
