/*
 * Reports a tap on a comment's content container to the row's callback, passing the row position
 * and the tapped container view itself.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CommentContentLayoutClickListener implements View.OnClickListener
{
    final CommentItem item;

    CommentContentLayoutClickListener(CommentItem item)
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
