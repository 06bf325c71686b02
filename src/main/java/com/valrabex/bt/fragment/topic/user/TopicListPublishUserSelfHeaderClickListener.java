/*
 * Click listener for the draft header root view: it reports the click to VdsAgent, then hands it
 * to the header's dispatchWidgetViewClick, which the list fragment wires to openDrafts.
 */
package com.valrabex.bt.fragment.topic.user;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TopicListPublishUserSelfHeaderClickListener implements View.OnClickListener
{
    final TopicListPublishUserSelfHeader owner;

    TopicListPublishUserSelfHeaderClickListener(TopicListPublishUserSelfHeader topiclistpublishuserselfheader)
    {
        super();
        owner = topiclistpublishuserselfheader;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        owner.dispatchWidgetViewClick(v);
    }
}
