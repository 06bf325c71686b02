/*
 * Button that disables itself and counts down seconds from 60, then re-enables with its original
 * label at zero. A CountdownHandler bound to this button drives the count. startCountdown shows
 * the first value and asks the handler for a tick after 1000 ms. Each tick() lowers the count and,
 * while it stays above zero, requests the next tick.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CountdownButton extends Button {

    private int remainingSeconds = 60;
    private String originalText = "";
    private CountdownHandler timer;

    public CountdownButton(Context context) {
        this(context, null);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            timer = new CountdownHandler(this);
            // Captures the text the button had at construction, including text set from XML.
            // Labels set later are not captured and are not what a finished countdown restores.
            originalText = getText().toString();
        } catch (Exception ex) {
        }
    }

    public void startCountdown() {
        setEnabled(false);
        setText(remainingSeconds + " s");
        timer.sendTickDelayed(1000L);
    }

    /**
     * True while the seconds are running down.
     */
    public boolean isCounting() {
        return timer != null && timer.hasMessages(0);
    }

    /**
     * Ends a running countdown at once: the button is enabled again with its label.
     */
    public void stopCountdown() {
        reset();
        setEnabled(true);
        setText(originalText);
    }

    /**
     * Restores the count to 60 and drops pending what-0 messages, but leaves the text and enabled
     * state alone, so the next startCountdown begins again from 60.
     */
    public void reset() {
        remainingSeconds = 60;
        if (timer != null) {
            timer.removeMessages(0);
        }
    }

    public void tick() {
        remainingSeconds--;
        // Worked run: startCountdown shows "60 s", ticks 1 to 59 show "59 s" down to "1 s", and
        // tick 60 reaches 0, re-enables the button and restores the label.
        if (remainingSeconds <= 0) {
            setEnabled(true);
            reset();
            setText(originalText);
        } else {
            setEnabled(false);
            setText(remainingSeconds + " s");
            timer.sendTickDelayed(1000L);
        }
    }
}
