package com.valrabex.bt.activity.personal;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * The first button of the unlike dialog of the liked-products page: it only closes the dialog, so
 * the ticked products stay ticked.
 */
class PositiveListener implements DialogListener {

    final ProductLikesFragment fragment;

    PositiveListener(ProductLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
