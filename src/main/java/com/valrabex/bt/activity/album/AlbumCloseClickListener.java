/*
 * Closes the album screen on click: each click is first reported to VdsAgent, then the
 * AlbumActivity given at construction is finished.
 */
package com.valrabex.bt.activity.album;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AlbumCloseClickListener implements View.OnClickListener{

    final AlbumActivity activity;

    AlbumCloseClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
