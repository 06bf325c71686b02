package com.valrabex.bt.activity.aframe;

/**
 * Told by a list fragment when a refresh it started has finished.
 */
public interface ErrorCallback {

    void onRefreshFinished();
}
