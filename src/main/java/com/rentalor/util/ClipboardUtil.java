package com.rentalor.util;

/** Other name of ClipboardUtils. */
public class ClipboardUtil extends ClipboardUtils {
}
