package com.valrabex.bt.manager;

/**
 * Another name for the one day/night manager, com.valrabex.bt.theme.ThemeManager.
 */
public final class ThemeManager {

    private ThemeManager() {
    }

    public static com.valrabex.bt.theme.ThemeManager getInstance() {
        return com.valrabex.bt.theme.ThemeManager.getInstance();
    }
}
