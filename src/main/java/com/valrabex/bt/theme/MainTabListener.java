package com.valrabex.bt.theme;

/**
 * A page of the main tab bar: follows the theme, and may show the tab guide or lock a tab until
 * the user logs in (true = the login screen was opened instead).
 */
public interface MainTabListener extends ThemeChangeListener {

    default void showTabGuide(int from) {
    }

    /**
     * Shows the tab page's coach marks above a tab bar of the given height.
     */
    default void showCoachMarks(int tabBarHeight) {
    }

    default boolean checkLoginForTab() {
        return false;
    }
}
