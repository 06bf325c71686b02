package com.rentalor.utils;

/** Other name of util.NetworkUtils. */
public class NetworkUtil extends com.rentalor.util.NetworkUtils {
}
