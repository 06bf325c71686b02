/*
 * Queues delayed what-0 messages on the main looper and turns each one into a tick of its
 * CountdownButton, so the tick runs on the UI thread.
 */
package com.valrabex.BanTang.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The one-second tick of a CountdownButton (message what 0).
 */
class CountdownHandler extends Handler {

    private final CountdownButton button;

    CountdownHandler(CountdownButton button) {
        super(Looper.getMainLooper());
        this.button = button;
    }

    void sendTickDelayed(long delayMillis) {
        sendEmptyMessageDelayed(0, delayMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 0) {
            button.tick();
        }
    }
}
