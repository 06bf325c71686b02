/*
 * Click handler that reports the click to VdsAgent and then calls the feedback screen's handleBack
 * with true.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FeedbackSubmitClickListener implements View.OnClickListener
{
    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        activity.handleBack(true);
    }
}
