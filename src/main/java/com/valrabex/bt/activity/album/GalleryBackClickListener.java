/*
 * Back button handler for AlbumGalleryActivity: reports the click to VdsAgent, then closes the
 * gallery through finishWithResult with RESULT_CANCELED, so the calling screen sees a cancelled
 * result.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class GalleryBackClickListener implements View.OnClickListener {

    final AlbumGalleryActivity activity;
    GalleryBackClickListener(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finishWithResult(Activity.RESULT_CANCELED);
    }
}
