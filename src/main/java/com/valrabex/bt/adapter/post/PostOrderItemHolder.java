/*
 * Row holder for the order list. bindData passes this row's order to the base class's bindOrder,
 * and a click is sent to the adapter as an item click at this row's position.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.post.order.PostOrderHolder;

final class PostOrderItemHolder extends PostOrderHolder
{

    final PostOrderAdapter adapter;

    PostOrderItemHolder(PostOrderAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindData()
    {
        super.bindOrder(this.adapter.getItem(this.position));
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        this.adapter.dispatchItemClick(position, v);
    }

}
