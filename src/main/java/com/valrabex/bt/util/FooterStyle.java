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

    public static void applyTextStyle(TextView view) {
        apply(view);
    }

    public static void applyTypeface(TextView view) {
        apply(view);
    }

    public static Typeface getTypeface() {
        return TypefaceManager.getRegular();
    }
}
