/*
 * Handles taps on the board's title by showing the soft keyboard for the input field; the tap is
 * reported to the GrowingIO agent first.
 */
package com.valrabex.bt.activity.message.board;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SendClickListener implements View.OnClickListener
{

    final MsgBoardActFra owner;

    SendClickListener(MsgBoardActFra owner)
    {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        // GrowingIO
        VdsAgent.onClick(this, v);
        owner.messageSender.showKeyboard(owner.inputBar.getInputEdit());
    }
}
