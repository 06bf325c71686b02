/*
 * Passes taps on the frame's empty text to onEmptyClick, which decides whether to reload.
 */
package com.valrabex.bt.activity.aframe;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class EmptyClickListener implements View.OnClickListener {
    final   BtHttpFrameVFragment  fragment;

    EmptyClickListener(BtHttpFrameVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the tap to the analytics agent first.
        VdsAgent.onClick(this, v);
        fragment.onEmptyClick();
    }
}
