/*
 * Tap on the highlighted "@nickname" part of a reply: sets atUserClickTag to true on the text
 * view, then reports the row's content view. The callback can tell this apart from a body tap,
 * which sets the tag to false.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.view.BaseClickListener;

class AtUserSpanClickListener extends BaseClickListener
{

    final CommentItem item;

    AtUserSpanClickListener(CommentItem item)
    {
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        v.setTag(ViewIds.atUserClickTag, true);
        item.callback.onItemViewClick(item.position, item.contentView);
    }
}
