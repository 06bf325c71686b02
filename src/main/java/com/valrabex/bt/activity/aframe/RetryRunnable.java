/*
 * Reloads a fragment after a login-state reset, posted by retryOnError; a finishing fragment is
 * skipped.
 */
package com.valrabex.bt.activity.aframe;

class RetryRunnable implements Runnable {
    final   BtHttpFrameVFragment fragment;

    RetryRunnable(BtHttpFrameVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isFinishing()) {
            if (fragment.isContentShowing()) {
                fragment.initData();
            } else {
                // With no content showing, rebuilds the content view instead.
                fragment.initContentView();
            }
        }
    }
}
