/*
 * Reports a tap on a user row's follow button to the UserAdapter, using the holder's position at
 * tap time; the view passed along carries the follow id.
 */
package com.valrabex.bt.adapter.user;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AttentionClickListener implements View.OnClickListener {

    final UserViewHolder owner;

    AttentionClickListener(UserViewHolder userViewHolder) {
        this.owner = userViewHolder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.owner.dispatchItemClick(owner.position, view);
    }
}
