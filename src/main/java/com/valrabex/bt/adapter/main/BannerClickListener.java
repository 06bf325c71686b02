/*
 * Forwards a tap on one banner page to the owning BannerPageAdapter, after handing it to the
 * GrowingIO VdsAgent, using the list index fixed when the page was built.
 */
package com.valrabex.bt.adapter.main;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class BannerClickListener implements android.view.View.OnClickListener {

    final BannerPageAdapter owner;
    final int position;

    BannerClickListener(BannerPageAdapter bannerPageAdapter, int position) {
        this.owner = bannerPageAdapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.notifyItemClick(position, view);
    }
}
