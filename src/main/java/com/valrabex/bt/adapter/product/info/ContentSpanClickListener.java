/*
 * Tap on the comment body span of a reply: sets atUserClickTag to false on the text view, then
 * reports the content view, so the callback knows the nickname span was not tapped.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.view.BaseClickListener;

class ContentSpanClickListener extends BaseClickListener
{

    final CommentItem item;

    ContentSpanClickListener(CommentItem item)
    {
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        v.setTag(ViewIds.atUserClickTag, false);
        item.callback.onItemViewClick(item.position, item.contentView);
    }
}
