/*
 * Lets the advert overlay report countdown end, clicks and skips; true stops the countdown.
 */
package com.valrabex.bt.activity.launcher;

public interface SplashCallback {

    void onSplashFinished();

    boolean onAdvertClicked();

    boolean onAdvertSkipped();

}
