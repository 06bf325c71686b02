package com.rentalor.util;

/** Other name of CollectionUtils. */
public class CollectionUtil extends CollectionUtils {
}
