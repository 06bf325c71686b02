/*
 * Cancel listener that dismisses the dialog once it is cancelled.
 */
package com.valrabex.bt.util;

import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
