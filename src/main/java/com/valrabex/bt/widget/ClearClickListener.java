/*
 * Passes the click to VdsAgent, then empties the owning InputView's text field.
 */
package com.valrabex.bt.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ClearClickListener implements View.OnClickListener {

    final InputView owner;

    ClearClickListener(InputView view) {
        owner = view;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.editText.setText("");
    }
}
