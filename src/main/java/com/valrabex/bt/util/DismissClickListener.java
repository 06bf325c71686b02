/*
 * Click listener that dismisses the clicked dialog and does nothing more.
 */
package com.valrabex.bt.util;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

final class DismissClickListener implements DialogListener {
    @Override
    public void onClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
