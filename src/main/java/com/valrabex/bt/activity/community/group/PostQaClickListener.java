/*
 * A click listener tied to the active-users activity. Any click opens the in-app browser on the
 * activity's qaUrl, which is read at click time rather than when the listener is made.
 */
package com.valrabex.bt.activity.community.group;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.activity.web.BrowserActivity;

/**
 * Opens the page that explains the active-user list.
 */
class PostQaClickListener implements View.OnClickListener {

    final GroupActiverListAct activity;

    PostQaClickListener(GroupActiverListAct activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        BrowserActivity.startActivity(activity, activity.qaUrl);
    }
}
