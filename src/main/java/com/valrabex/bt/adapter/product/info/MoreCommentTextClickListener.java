/*
 * Reports a tap on the footer's "more comments" text to the callback, with the row position and
 * the tapped text view.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MoreCommentTextClickListener implements View.OnClickListener
{

    final MoreCommentItem item;

    MoreCommentTextClickListener(MoreCommentItem item)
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
