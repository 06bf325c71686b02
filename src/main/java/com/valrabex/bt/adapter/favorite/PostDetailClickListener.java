/*
 * Forwards a tap on a post cell to the pair adapter as an item click. It uses the cell holder's
 * position at the moment of the click, so a rebound cell reports its current index.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PostDetailClickListener implements View.OnClickListener
{
    final PostDetailCellHolder holder;
    final PostDetailPairAdapter adapter;

    PostDetailClickListener(PostDetailCellHolder holder, PostDetailPairAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        holder.adapter.dispatchItemClick(holder.position, v);
    }

}
