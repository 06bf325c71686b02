/*
 * Gathers colour resource ids that code reads directly through Resources, as BtApp.getResColor
 * does, not through a theme.
 */
package com.valrabex.bt;

/**
 * Colours (R.color) read by id.
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int h = R.color.h;
    public static final int nightBirthdayTextColor = R.color.nightBirthdayTextColor;
    public static final int nightPageBackground = R.color.nightPageBackground;
    public static final int text_disabled = R.color.text_disabled;
}
