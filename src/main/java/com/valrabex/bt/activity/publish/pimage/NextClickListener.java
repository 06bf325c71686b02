/*
 * Calls PImageEditActivity.saveAndPublish when the title bar's next text is tapped.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

/** "下一步" of the photo editor. */
class NextClickListener implements View.OnClickListener {

    final PImageEditActivity activity;

    NextClickListener(PImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndPublish();
    }
}
