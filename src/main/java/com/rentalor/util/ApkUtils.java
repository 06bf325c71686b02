package com.rentalor.util;

/** Base of app helpers that read the installed APK. */
public class ApkUtils {
}
