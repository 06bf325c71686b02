package com.valrabex.bt.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span that keeps the look its text already has (the colour of the span set beside
 * it, no underline); subclasses only say what a tap does.
 */
public abstract class BaseClickListener extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
