/*
 * Binds a topic row of PersonalPostsAdapter through the compact topic holder, passing the given
 * cell width up to it. The item at its position must be a Topic, and clicks go to the adapter's
 * dispatchItemClick with that position.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.holder.TopicCompactHolder;
import com.valrabex.bt.bean.topic.Topic;

public class TopicHolder extends TopicCompactHolder
{
    final PersonalPostsAdapter owner;

    public TopicHolder(PersonalPostsAdapter owner, int cellWidth)
    {
        super(cellWidth);
        this.owner = owner;
    }

    @Override
    public void bindView()
    {
        bindTopic((Topic) owner.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
