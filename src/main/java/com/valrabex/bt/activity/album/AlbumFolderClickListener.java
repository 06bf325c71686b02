/*
 * Reports each click to VdsAgent, then calls toggleDirPopup on the AlbumActivity given at
 * construction; it keeps no state of its own.
 */
package com.valrabex.bt.activity.album;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AlbumFolderClickListener implements View.OnClickListener{
    final AlbumActivity activity;

    AlbumFolderClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.toggleDirPopup();
    }
}
