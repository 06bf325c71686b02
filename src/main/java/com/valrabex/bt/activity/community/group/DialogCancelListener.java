package com.valrabex.bt.activity.community.group;

import android.content.DialogInterface;

/**
 * The group's share dialog was cancelled (back key or a touch outside): it closes and stays kept
 * for the next share.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    final GroupDetailActFra fragment;

    DialogCancelListener(GroupDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
