package com.valrabex.bt.activity.album;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Confirm in the gallery title ends the pick with the current selection.
 */
class GalleryConfirmClickListener implements View.OnClickListener {
    final AlbumGalleryActivity activity;

    GalleryConfirmClickListener(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.confirm();
    }
}
