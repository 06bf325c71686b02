package com.rentalor.util;

/** Other name of FileUtils. */
public class FileUtil extends FileUtils {
}
