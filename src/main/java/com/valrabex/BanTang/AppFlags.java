package com.valrabex.BanTang;

/**
 * Flags the older screens raise for others to read: a folder's contents changed.
 */
public class AppFlags {
    public static boolean folderChanged;
}
