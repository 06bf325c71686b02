/*
 * A click listener tied to the group fragment. It reads groupDetail on every tap, so taps made
 * before the group has loaded do nothing and later taps pass the current detail to
 * showShareDialog.
 */
package com.valrabex.bt.activity.community.group;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The title's share button: shares the group once it has loaded.
 */
class ShareClickListener implements View.OnClickListener {

    final GroupDetailActFra fragment;

    ShareClickListener(GroupDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (fragment.groupDetail != null) {
            fragment.showShareDialog(fragment.groupDetail);
        }
    }
}
