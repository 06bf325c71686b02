package com.valrabex.bt.activity.personal;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * The confirming button of the unlike dialog of the liked-products page: unlikes the ticked
 * products.
 */
class NegativeListener implements DialogListener {

    final ProductLikesFragment fragment;

    NegativeListener(ProductLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        fragment.deleteChecked();
        dialog.dismiss();
        fragment.trackEvent("click_ConfirmDelete");
    }
}
