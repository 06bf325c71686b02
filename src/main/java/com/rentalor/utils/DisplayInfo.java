package com.rentalor.utils;

/** Other name of util.DisplayInfo. */
public class DisplayInfo extends com.rentalor.util.DisplayInfo {
}
