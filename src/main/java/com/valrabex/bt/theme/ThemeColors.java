package com.valrabex.bt.theme;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Reads the value of a theme attribute (R.attr) from a theme: as a colour, or as the resource id
 * it points to. The app's day and night themes give each attribute a value.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /**
     * The colour the attribute holds, directly or through a colour resource (a colour state list
     * gives its default colour); 0 when the theme has no value for it.
     */
    public static int getColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return theme.getResources().getColor(value.resourceId, theme);
        }
        return value.data;
    }

    /**
     * The resource id (drawable, colour or style) the attribute points to; 0 when it holds none.
     */
    public static int getResourceId(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId;
    }

    public static int resolveColor(Resources.Theme theme, int attr) {
        return getColor(theme, attr);
    }

    public static int getThemeColor(Resources.Theme theme, int attr) {
        return getColor(theme, attr);
    }

    public static int getAttrColor(Resources.Theme theme, int attr) {
        return getColor(theme, attr);
    }

    public static int getResId(Resources.Theme theme, int attr) {
        return getResourceId(theme, attr);
    }

    public static int resolveResourceId(Resources.Theme theme, int attr) {
        return getResourceId(theme, attr);
    }

    public static int resolveAttr(Resources.Theme theme, int attr) {
        return getResourceId(theme, attr);
    }

    public static int resolveAttribute(Resources.Theme theme, int attr) {
        return getResourceId(theme, attr);
    }

    public static int getThemeResId(Resources.Theme theme, int attr) {
        return getResourceId(theme, attr);
    }
}
