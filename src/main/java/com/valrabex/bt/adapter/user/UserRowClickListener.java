/*
 * Forwards a row tap to the holder's UserAdapter, reading the position when tapped so that a
 * recycled row reports the user it now shows.
 */
package com.valrabex.bt.adapter.user;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class UserRowClickListener implements View.OnClickListener {

    final UserViewHolder owner;

    UserRowClickListener(UserViewHolder userViewHolder) {
        this.owner = userViewHolder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.owner.dispatchItemClick(owner.position, view);
    }
}
