package com.rentalor.util;

/** Other name of NetworkUtils. */
public class NetworkUtil extends NetworkUtils {
}
