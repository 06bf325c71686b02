/*
 * A dialog callback that closes whichever dialog it receives and does nothing with the fragment.
 */
package com.valrabex.bt.activity.product;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * Closes the brand product's share dialog.
 */
class BrandProductShareListener implements DialogListener {

    final BrandProductDetailActFra fragment;

    BrandProductShareListener(BrandProductDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dismissDialog(BaseDialog dialog) {
        dialog.dismiss();
    }
}
