package com.valrabex.lib.util;

/** Other name of com.rentalor.util.FileUtils. */
public class FileUtils extends com.rentalor.util.FileUtils {
}
