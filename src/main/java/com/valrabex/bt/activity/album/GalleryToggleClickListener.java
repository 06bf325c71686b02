/*
 * Reports each click to VdsAgent, then calls toggleSelect on AlbumGalleryActivity with true; the
 * listener holds no state besides that activity.
 */
package com.valrabex.bt.activity.album;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class GalleryToggleClickListener implements View.OnClickListener {
    final AlbumGalleryActivity activity;

    GalleryToggleClickListener(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.toggleSelect(true);
    }
}
