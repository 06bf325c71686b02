/*
 * Reports a tap with the tapped view itself; it is shared by the whole row and the praise button,
 * so the callback branches on the view id.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CommentRootClickListener implements View.OnClickListener
{
    final CommentItem item;

    CommentRootClickListener(CommentItem item)
    {
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        item.callback.onItemViewClick(item.position, v);
    }
}
