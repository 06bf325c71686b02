package com.valrabex.bt.theme;

/**
 * Told by ThemeManager when day/night mode changes; the argument is ThemeManager's theme type.
 * A screen overrides either callback: onThemeChanged passes on to applyTheme.
 */
public interface ThemeChangeListener {

    default void onThemeChanged(int theme) {
        applyTheme(theme);
    }

    default void applyTheme(int theme) {
    }
}
