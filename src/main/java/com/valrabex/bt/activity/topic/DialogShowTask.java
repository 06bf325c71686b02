/*
 * Runnable that shows a cancelable ImageDialog on the topic detail activity, then clears the
 * app-wide flag that requests it.
 */
package com.valrabex.bt.activity.topic;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.dialog.ImageDialog;

class DialogShowTask implements Runnable {
    final TopicDetailAct activity;

    DialogShowTask(TopicDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returns before clearing the flag when the activity is finishing, so the flag stays set.
        if (activity.isFinishing()) {
            return;
        }
        ImageDialog dialog = new ImageDialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // 标记为已显示.
        BtApp.getInstance().setNeedShowDialog(false);
    }
}
