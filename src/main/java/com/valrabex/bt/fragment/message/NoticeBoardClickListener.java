/*
 * Handles clicks on the message-board header row: reports each click to VdsAgent, then asks the
 * owning list fragment to open the board.
 */
package com.valrabex.bt.fragment.message;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NoticeBoardClickListener implements View.OnClickListener {
    final NoticeMsgListFra owner;

    NoticeBoardClickListener(NoticeMsgListFra owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.openMessageBoard();
    }
}
