/*
 * Builds its two children in code, a centred label and a hidden spinner, stacked in the same
 * frame. showProgress and hideProgress swap which one is visible and turn clickability off and on
 * along with it. reset also re-enables the view after a caller disabled it.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button that shows a spinner in place of its label while its request runs; it takes no clicks
 * meanwhile.
 */
public class BtProgressView extends FrameLayout {

    private final TextView labelView;

    private final ProgressBar progressBar;

    public BtProgressView(Context context) {
        this(context, null);
    }

    public BtProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelView = new BantangFontText(context);
        labelView.setGravity(Gravity.CENTER);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        // This is 24dp in pixels, e.g. 72 px at density 3.0; the spinner keeps this fixed size,
        // centred, whatever the button's size.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    public void setButtonText(CharSequence text) {
        setLabel(text);
    }

    public void showProgress() {
        // INVISIBLE rather than GONE keeps the label's space, so a wrap_content button does not
        // shrink while the spinner shows.
        labelView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        setClickable(false);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        labelView.setVisibility(View.VISIBLE);
        setClickable(true);
    }


    public void reset() {
        hideProgress();
        setEnabled(true);
    }
}
