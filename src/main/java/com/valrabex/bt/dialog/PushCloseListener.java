/*
 * Click handler for the push dialog's close button; it only dismisses the dialog.
 */
package com.valrabex.bt.dialog;

import android.view.View;

class PushCloseListener implements View.OnClickListener {
    final PushNotifyDialog owner;

    PushCloseListener(PushNotifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
