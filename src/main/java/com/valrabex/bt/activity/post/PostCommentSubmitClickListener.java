/*
 * Submit button handler for the comment publish screen. It notifies the GrowingIO agent, asks the
 * activity to publish, then logs click_Publish after publish() returns, whatever the outcome.
 */
package com.valrabex.bt.activity.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.lib.stat.StatAgent;

class PostCommentSubmitClickListener implements View.OnClickListener
{
    final PostCommentPublishAct publishAct;

    PostCommentSubmitClickListener(PostCommentPublishAct publishAct)
    {
        this.publishAct = publishAct;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        publishAct.publish();
        StatAgent.onEvent(publishAct, "click_Publish");
    }
}
