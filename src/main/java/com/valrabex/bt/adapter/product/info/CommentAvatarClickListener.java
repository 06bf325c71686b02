/*
 * Reports a tap on a comment avatar to the row's callback, passing the row position and the avatar
 * view, after notifying the analytics agent.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CommentAvatarClickListener implements View.OnClickListener{

    final CommentItem item;

    CommentAvatarClickListener(CommentItem item)
    {
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        item.callback.onItemViewClick(item.position, item.avatar);
    }
}
