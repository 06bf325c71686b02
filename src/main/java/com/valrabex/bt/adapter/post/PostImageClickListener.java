/*
 * Reports a tap on a grid image to the grid adapter as an item click. The position used is the
 * post index the image holder last bound, read at the moment of the tap.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PostImageClickListener implements View.OnClickListener
{

    final PostImageHolder holder;
    final PostGridAdapter adapter;

    PostImageClickListener(PostImageHolder holder, PostGridAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);

        this.holder.adapter.dispatchItemClick(this.holder.position, v);
    }

}
