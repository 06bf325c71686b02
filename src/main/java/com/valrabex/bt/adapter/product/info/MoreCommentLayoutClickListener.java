/*
 * Reports a tap on the footer's comment input area to the callback, with the row position and the
 * tapped layout view.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MoreCommentLayoutClickListener implements View.OnClickListener
{
    final MoreCommentItem item;

    MoreCommentLayoutClickListener(MoreCommentItem item)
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
