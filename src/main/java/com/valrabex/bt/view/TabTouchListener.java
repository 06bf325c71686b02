package com.valrabex.bt.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback of the main tab buttons: a pressed tab shrinks a little. The touch is not
 * consumed, so the tab still gets its click.
 */
public class TabTouchListener implements View.OnTouchListener {

    private static final float PRESSED_SCALE = 0.9f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setScaleX(PRESSED_SCALE);
                v.setScaleY(PRESSED_SCALE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setScaleX(1f);
                v.setScaleY(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
