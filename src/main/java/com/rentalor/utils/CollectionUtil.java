package com.rentalor.utils;

/** Other name of util.CollectionUtils. */
public class CollectionUtil extends com.rentalor.util.CollectionUtils {
}
