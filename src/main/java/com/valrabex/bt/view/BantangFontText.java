package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view with its regular font; the code is com.valrabex.BanTang.view.BantangFontText.
 */
public class BantangFontText extends com.valrabex.BanTang.view.BantangFontText {

    public BantangFontText(Context context) {
        super(context);
    }

    public BantangFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
