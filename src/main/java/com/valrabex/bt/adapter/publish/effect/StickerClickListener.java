/*
 * Reports a sticker icon click to the holder's listener with the adapter position minus 1,
 * skipping the leading spacer. Nothing happens when no listener was given.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class StickerClickListener implements View.OnClickListener {

    final StickerViewHolder holder;

    StickerClickListener(StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(holder.getPosition() - 1, v);
        }
    }
}
