package com.rentalor.utils;

/** Other name of util.CollectionUtils. */
public class CollectionUtils extends com.rentalor.util.CollectionUtils {
}
