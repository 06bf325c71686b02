package com.valrabex.bt.util;

import android.content.res.Resources;

/**
 * Another name for {@link com.valrabex.bt.theme.ThemeColors}, used by the view helpers in this
 * package.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    public static int getColor(Resources.Theme theme, int attr) {
        return com.valrabex.bt.theme.ThemeColors.getColor(theme, attr);
    }

    /**
     * The id of the drawable (or colour) resource the attribute points to, as image loaders take it.
     */
    public static int getDrawable(Resources.Theme theme, int attr) {
        return com.valrabex.bt.theme.ThemeColors.getResourceId(theme, attr);
    }
}
