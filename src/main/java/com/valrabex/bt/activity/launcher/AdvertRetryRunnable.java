package com.valrabex.bt.activity.launcher;

/**
 * The splash's second and last look at the advert, one second after the first: a loaded advert
 * fades in and starts its countdown; otherwise the splash ends without it.
 */
class AdvertRetryRunnable implements Runnable {

    private final SplashActivity activity;

    AdvertRetryRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.advertView.isAdvertReady()) {
            activity.advertView.showAdvertAnimated();
        } else {
            activity.onSplashFinished();
        }
    }
}
