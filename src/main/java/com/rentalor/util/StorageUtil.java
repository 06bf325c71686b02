package com.rentalor.util;

/** Other name of StorageUtils. */
public class StorageUtil extends StorageUtils {
}
