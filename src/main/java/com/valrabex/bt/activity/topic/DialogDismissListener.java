/*
 * Dialog listener that closes the dialog passed to onDismissClick when its dismiss control is
 * clicked.
 */
package com.valrabex.bt.activity.topic;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

class DialogDismissListener implements DialogListener {
    final TopicNewsPicFra fragment;

    DialogDismissListener(TopicNewsPicFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
