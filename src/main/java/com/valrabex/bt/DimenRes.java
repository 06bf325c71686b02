package com.valrabex.bt;

/**
 * Colours (R.color) of the interest screens.
 */
public final class DimenRes {

    private DimenRes() {
    }

    public static final int h = R.color.h;
    public static final int nightBirthdayTextColor = R.color.nightBirthdayTextColor;
    public static final int nightPageBackground = R.color.nightPageBackground;
    public static final int text_disabled = R.color.text_disabled;
}
