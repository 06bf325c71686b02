/*
 * Handles a tap on one user's name inside a notice title. It reports the tap to GrowingIO, then
 * passes the holder's current position and the captured user to the adapter's user-click dispatch.
 * Each name span gets its own instance, so the user is fixed when the title is built.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.view.BaseClickListener;

class NoticeUserClickListener extends BaseClickListener {

    final NoticeMsgViewHolder viewHolder;
    final CUser user;

    NoticeUserClickListener(NoticeMsgViewHolder viewHolder,CUser user) {
        this.viewHolder = viewHolder;
        this.user = user;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        viewHolder.adapter.dispatchUserClick(viewHolder.position,user);
    }
}
