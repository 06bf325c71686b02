/*
 * Click listener for the footer root view: it reports the click to VdsAgent, then hands it to the
 * footer's dispatchWidgetViewClick so the footer's widget listener gets it.
 */
package com.valrabex.bt.fragment.topic.user;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TopicListPublishUserSelfFooterClickListener implements View.OnClickListener
{
    final TopicListPublishUserSelfFooter owner;

    TopicListPublishUserSelfFooterClickListener(TopicListPublishUserSelfFooter topiclistpublishuserselffooter)
    {
        super();
        owner = topiclistpublishuserselffooter;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        owner.dispatchWidgetViewClick(v);
    }
}
