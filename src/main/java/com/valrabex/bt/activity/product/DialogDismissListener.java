/*
 * Dialog listener whose dismissDialog simply dismisses the dialog it is given.
 */
package com.valrabex.bt.activity.product;

import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * Dialog取消监听器。
 */
class DialogDismissListener implements DialogListener {

    final BtHttpFrameXlvFragment fragment;

    DialogDismissListener(BtHttpFrameXlvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dismissDialog(BaseDialog baseDialog) {
        baseDialog.dismiss();
    }
}
