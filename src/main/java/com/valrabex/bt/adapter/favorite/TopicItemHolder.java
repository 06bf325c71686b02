/*
 * Shows a Topic in ProfileMixedAdapter through TopicSimpleHolder's binding. Taps are reported to
 * the adapter as item clicks at this row's position.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.holder.TopicSimpleHolder;
import com.valrabex.bt.bean.topic.Topic;

public class TopicItemHolder extends TopicSimpleHolder implements View.OnClickListener
{
    final ProfileMixedAdapter adapter;

    public TopicItemHolder(ProfileMixedAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindData()
    {
        // The cast relies on the adapter building this holder only for Topic items.
        bindTopic((Topic) adapter.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        adapter.dispatchItemClick(position, view);
    }
}
