/*
 * Ends EditInfoAct after its tip dialog.
 */
package com.valrabex.bt.activity.personal;

import android.app.Dialog;

/** Closes EditInfoAct's tip dialog, then the screen. */
class DelayedDialogRunnable implements Runnable {

    final EditInfoAct activity;
    final Dialog dialog;

    DelayedDialogRunnable(EditInfoAct activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // An exception from dismiss is swallowed so that finish() still runs.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        activity.finish();
    }
}
