/*
 * Gathers style resource ids that code passes wherever a theme or style id is taken, such as a
 * Dialog constructor's themeResId.
 */
package com.valrabex.bt;

/**
 * Dialog themes (R.style).
 */
public final class StyleRes {

    /**
     * The constructor is private, so the class holds constants only and is never instantiated.
     */
    private StyleRes() {
    }

    public static final int DIALOG_THEME = R.style.DIALOG_THEME;
    public static final int baseDialog = R.style.baseDialog;
    public static final int bottom_dialog = R.style.bottom_dialog;
    /**
     * These four date picker styles are separate resources, each with its own id.
     */
    public static final int datePickerDay = R.style.datePickerDay;
    public static final int datePickerNight = R.style.datePickerNight;
    public static final int date_picker_dark = R.style.date_picker_dark;
    public static final int date_picker_light = R.style.date_picker_light;
    public static final int shareDialog = R.style.shareDialog;
    public static final int splashDialog = R.style.splashDialog;
}
