package com.valrabex.bt.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text style of the older screens' title and footer labels: the app's regular typeface.
 */
public class FooterStyle {

    public static void apply(TextView view) {
        TypefaceManager.applyRegular(view);
    }

    /** The typeface of these labels, for views that take a typeface (tab strips, list footers). */
    public static Typeface getDefault() {
        return TypefaceManager.getRegular();
    }

    public static Typeface create() {
        return getDefault();
    }

    public static void applyTextStyle(TextView view) {
        apply(view);
    }

    public static void applyTypeface(TextView view) {
        apply(view);
    }

    public static Typeface getTypeface() {
        return getDefault();
    }
}
