/*
 * Reports a thumbnail click to the holder's item listener with the adapter position minus 1,
 * skipping the leading spacer, so position 1 maps to filter 0. Nothing happens when no listener
 * was given.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FilterClickListener implements View.OnClickListener {

    final FilterViewHolder holder;

    FilterClickListener(FilterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (holder.clickListener != null) {
            holder.clickListener.onItemClick(holder.getPosition() - 1, v);
        }
    }
}
