/*
 * Click handler for the product edit dialog's title clear button: it reports the click to the
 * analytics agent, then empties the title field.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ClearTitleListener implements View.OnClickListener {
    final ProductEditDialog owner;

    ClearTitleListener(ProductEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Emptying the field also fires TitleTextWatcher, which hides this button again.
        this.owner.titleEdit.setText("");
    }
}
