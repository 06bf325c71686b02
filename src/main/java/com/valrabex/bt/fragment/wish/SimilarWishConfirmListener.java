package com.valrabex.bt.fragment.wish;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * The "点错了" button of the unlike dialog in PersonalSelfSimilarWishFra: it only closes the
 * dialog, so the checked items stay checked.
 */
class SimilarWishConfirmListener implements DialogListener {

    final PersonalSelfSimilarWishFra fragment;

    SimilarWishConfirmListener(PersonalSelfSimilarWishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
