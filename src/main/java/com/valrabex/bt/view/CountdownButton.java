package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SMS-code button that counts sixty seconds down; the code is
 * com.valrabex.BanTang.view.CountdownButton.
 */
public class CountdownButton extends com.valrabex.BanTang.view.CountdownButton {

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        startCountdown();
    }
}
