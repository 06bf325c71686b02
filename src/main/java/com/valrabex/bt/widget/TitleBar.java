package com.valrabex.bt.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text button for the right end of a screen's title bar (e.g. "send").
 */
public class TitleBar {

    private final FrameLayout contentView;
    private TextView rightButton;

    public TitleBar(Activity activity) {
        contentView = new FrameLayout(activity);
    }

    /** Makes the right button; its text, state and click are set by the screen. */
    public void initRightButton() {
        rightButton = new TextView(contentView.getContext());
        rightButton.setGravity(Gravity.CENTER);
        contentView.addView(rightButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public View getContentView() {
        return contentView;
    }
}
