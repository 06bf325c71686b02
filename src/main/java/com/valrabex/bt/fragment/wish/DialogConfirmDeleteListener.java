/*
 * Confirm handler for the delete dialog: it has the detail fragment remove the checked items,
 * closes the dialog, then records the confirm click.
 */
package com.valrabex.bt.fragment.wish;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

class DialogConfirmDeleteListener implements DialogListener {

private final PersonalSelfWishDetailFra fragment;

DialogConfirmDeleteListener( PersonalSelfWishDetailFra fragment ) {
    this.fragment = fragment;
}

@Override
public void onConfirm( BaseDialog dialog ) {
    fragment.removeCheckedFromBox();
    dialog.dismiss();

    fragment.trackClick("click_ConfirmDelete");
}
}
