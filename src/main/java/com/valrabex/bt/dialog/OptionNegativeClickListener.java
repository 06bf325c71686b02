/*
 * Click listener for the negative button of an OptionDialog. It reports the click to VdsAgent and
 * then calls the dialog's onNegativeClick.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class OptionNegativeClickListener
    implements View.OnClickListener
{

    final OptionDialog dialog;

    OptionNegativeClickListener(OptionDialog optiondialog)
    {
        dialog = optiondialog;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        dialog.onNegativeClick();
    }
}
