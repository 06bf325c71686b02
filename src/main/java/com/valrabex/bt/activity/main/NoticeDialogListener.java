package com.valrabex.bt.activity.main;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * Closes the older main screen's notice dialog when it is tapped.
 */
class NoticeDialogListener implements DialogListener {

    final MainAct mainAct;

    NoticeDialogListener(MainAct mainAct) {
        this.mainAct = mainAct;
    }

    @Override
    public void dismissDialog(BaseDialog dialog) {
        dialog.dismiss();
    }
}
