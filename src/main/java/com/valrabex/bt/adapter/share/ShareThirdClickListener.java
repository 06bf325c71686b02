/*
 * Reports a tap on the third channel slot of a share row, passing the absolute channel index the
 * holder stored at its last bind rather than the row position.
 */
package com.valrabex.bt.adapter.share;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ShareThirdClickListener implements View.OnClickListener {

    final ShareChannelViewHolder owner;

    ShareThirdClickListener(ShareChannelViewHolder shareChannelViewHolder) {
        this.owner = shareChannelViewHolder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.owner.dispatchItemClick(owner.thirdPosition, view);
    }
}
