package com.valrabex.bt.config;

/**
 * Changes one screen leaves for another to pick up the next time it shows.
 */
public class GlobalFlags {

    public static boolean personalNeedRefresh;

    public static boolean loginStateChanged;

    public static boolean favoriteChanged;

    public static boolean collectionChanged;

    public static boolean folderDeleted;

    public static boolean wishChanged;
}
