/*
 * Forwards each lookup unchanged to ThemeColors. The three colour methods end in its getColor,
 * which gives 0 when the theme lacks the attribute. The two id methods end in its getResourceId. A
 * change to how attributes resolve therefore belongs there, not here.
 */
package com.valrabex.bt.theme;

import android.content.res.Resources;

/**
 * Another name for {@link ThemeColors}, used with the attributes of ColorRes.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getColor(Resources.Theme theme, int attr) {
        return ThemeColors.getColor(theme, attr);
    }

    public static int getThemeColor(Resources.Theme theme, int attr) {
        return ThemeColors.getColor(theme, attr);
    }

    public static int resolveColor(Resources.Theme theme, int attr) {
        return ThemeColors.getColor(theme, attr);
    }

    public static int getResourceId(Resources.Theme theme, int attr) {
        return ThemeColors.getResourceId(theme, attr);
    }

    public static int resolveResourceId(Resources.Theme theme, int attr) {
        return ThemeColors.getResourceId(theme, attr);
    }
}
