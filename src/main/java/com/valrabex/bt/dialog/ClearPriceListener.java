/*
 * Click handler for the product edit dialog's price clear button: it reports the click to the
 * analytics agent, then empties the price field.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ClearPriceListener implements View.OnClickListener {
    final ProductEditDialog owner;

    ClearPriceListener(ProductEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Emptying the field also fires PriceTextWatcher, which hides this button again.
        this.owner.priceEdit.setText("");
    }
}
