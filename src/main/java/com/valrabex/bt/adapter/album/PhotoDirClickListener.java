/*
 * Forwards a click on a photo directory row to the owning adapter's item-click dispatch, after
 * notifying the analytics agent.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PhotoDirClickListener implements View.OnClickListener {
    //@formatter:off
    final PhotoDirViewHolder holder;
    //@formatter:on

    PhotoDirClickListener(PhotoDirViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The position is read from the holder when the click happens, so a recycled row reports
        // its current directory.
        holder.owner.dispatchItemClick(holder.position, v);
    }
    
}
