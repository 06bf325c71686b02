/*
 * Reports a nickname tap with the avatar view rather than the nickname view, so the callback
 * handles it exactly like an avatar tap.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CommentNicknameClickListener implements View.OnClickListener
{
    final CommentItem item;

    CommentNicknameClickListener(CommentItem item)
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
