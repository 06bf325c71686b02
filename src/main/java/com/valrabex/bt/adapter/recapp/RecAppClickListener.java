/*
 * Sends a row tap to the holder's RecAppAdapter, reading the holder's position at click time, so a
 * recycled row reports the item it currently shows.
 */
package com.valrabex.bt.adapter.recapp;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RecAppClickListener implements View.OnClickListener {

    final RecAppViewHolder owner;

    RecAppClickListener(RecAppViewHolder recAppViewHolder) {
        this.owner = recAppViewHolder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.owner.dispatchItemClick(owner.position, view);
    }
}
