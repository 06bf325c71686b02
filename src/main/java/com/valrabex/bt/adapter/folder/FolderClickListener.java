/*
 * Sends a tap on a folder row to the adapter's item-click dispatch, after first reporting it to
 * the GrowingIO agent.
 */
package com.valrabex.bt.adapter.folder;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FolderClickListener implements View.OnClickListener{

    final FolderViewHolder holder;

    FolderClickListener(FolderViewHolder holder){
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Reads the holder's position at click time, so a recycled holder reports the row it is
        // bound to now.
        holder.adapter.dispatchItemClick(holder.position, view);
    }
}
