package com.valrabex.bt.fragment.wish;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * The "点错了" button of the unlike dialog in PersonalSelfWishDetailFra: it only closes the dialog,
 * so the checked items stay checked.
 */
class WishDeleteConfirmListener implements DialogListener {

private final PersonalSelfWishDetailFra fragment;

WishDeleteConfirmListener( PersonalSelfWishDetailFra fragment ) {
    this.fragment = fragment;
}

@Override
public void onDialogClick( BaseDialog dialog ) {
    dialog.dismiss();
}
}
