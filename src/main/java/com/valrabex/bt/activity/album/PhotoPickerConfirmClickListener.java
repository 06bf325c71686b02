/*
 * Confirm button handler: after reporting the click to VdsAgent, it passes the activity's own
 * selectedPhotos to PhotoPickerActivity.returnResult, as they stand at click time.
 */
package com.valrabex.bt.activity.album;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PhotoPickerConfirmClickListener implements View.OnClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerConfirmClickListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.returnResult(activity.selectedPhotos);
    }
}
