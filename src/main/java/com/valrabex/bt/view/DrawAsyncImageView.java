package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image with a caption drawn over a dark bottom band; the code is
 * com.valrabex.BanTang.view.DrawAsyncImageView, setDrawText is the name the current screens use.
 */
public class DrawAsyncImageView extends com.valrabex.BanTang.view.DrawAsyncImageView {

    public DrawAsyncImageView(Context context) {
        super(context);
    }

    public DrawAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawText(String text) {
        setText(text);
    }
}
