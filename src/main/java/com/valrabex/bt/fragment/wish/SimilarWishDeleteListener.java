/*
 * Dialog listener that tells its PersonalSelfSimilarWishFra to delete the ticked items, then
 * closes the dialog and logs the confirm event, in that order.
 */
package com.valrabex.bt.fragment.wish;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

class SimilarWishDeleteListener implements DialogListener {

    final PersonalSelfSimilarWishFra fragment;

    SimilarWishDeleteListener(PersonalSelfSimilarWishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        fragment.deleteChecked();
        dialog.dismiss();
        fragment.trackEvent("click_ConfirmDelete");
    }
}
