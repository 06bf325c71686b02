/*
 * Handles taps on the send label: reports the click to the GrowingIO agent, then asks the fragment
 * to publish the current input.
 */
package com.valrabex.bt.activity.message.board;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SubmitClickListener implements View.OnClickListener
{
    final MsgBoardActFra owner;

    SubmitClickListener(MsgBoardActFra owner)
    {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        // GrowingIO
        VdsAgent.onClick(this, v);
        owner.submitInput();
    }
}
