package com.rentalor.utils;

/** Other name of util.FileUtils. */
public class FileUtils extends com.rentalor.util.FileUtils {
}
