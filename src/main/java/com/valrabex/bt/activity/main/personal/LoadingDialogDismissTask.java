package com.valrabex.bt.activity.main.personal;

import android.app.Dialog;

/**
 * Closes the short loading dialog shown after an avatar change, unless the page is gone.
 */
class LoadingDialogDismissTask implements Runnable {

    final PersonalFra fragment;
    final Dialog dialog;

    LoadingDialogDismissTask(PersonalFra fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!fragment.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
