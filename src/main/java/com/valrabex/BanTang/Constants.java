package com.valrabex.BanTang;

/**
 * Switches of the older screens. mi_isonline 1 picks the older login screen where a screen offers
 * two; otherwise the current one opens.
 */
public class Constants {
    public static int mi_isonline;
}
