/*
 * Click listener bound to one position of a ChoiceDialog. On a click it passes three things to the
 * owner's dispatchItemClick: the position, the owner's items entry at that index, and the clicked
 * view.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class IndexClickListener implements View.OnClickListener
{
    final ChoiceDialog owner;
    final int index;

    IndexClickListener(ChoiceDialog owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(index, owner.items[index], v);
    }
}
