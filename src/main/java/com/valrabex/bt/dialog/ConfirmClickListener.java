/*
 * Confirm-button handler for the product edit dialog: after reporting the click to the analytics
 * agent, it passes both edit fields, title first and price second, to the dialog's confirm
 * listener, or does nothing when no listener is set.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ConfirmClickListener implements View.OnClickListener {
    final ProductEditDialog owner;

    ConfirmClickListener(ProductEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (this.owner.confirmListener != null) {
            this.owner.confirmListener.onConfirmClick(this.owner.titleEdit, this.owner.priceEdit);
        }
    }
}
