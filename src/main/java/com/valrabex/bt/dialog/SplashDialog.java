/*
 * Dialog that shows one image and dismisses itself after 800 ms. onCreate posts an empty message
 * to a DismissHandler. onStop removes that message, so a stopped dialog gets no late dismiss. It
 * skips ThemeManager registration.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.valrabex.bt.StyleRes;

public class SplashDialog extends BaseDialog {
    private final int displayDurationMs = 800;
    private final int msgWhat = 1;
    private int imageRes;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * builds the dialog.
     */
    private Handler handler = new DismissHandler(this);

    public SplashDialog(Activity activity, int resId) {
        super(activity, StyleRes.splashDialog);
        imageRes = resId;
    }

    private void showImage(int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        setContentView(imageView);
    }

    @Override
    protected void registerDialog() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showImage(imageRes);
        handler.sendEmptyMessageDelayed(msgWhat, displayDurationMs);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(msgWhat);
    }
}
