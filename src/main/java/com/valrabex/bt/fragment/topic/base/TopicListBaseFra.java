/*
 * Abstract base for list fragments that show topics and follow comment and topic events. The
 * adapter getters all resolve to one object, the adapter returned by the superclass's own
 * getListAdapter. Subclasses re-cast that adapter to their concrete type. onActivityCreated binds
 * the list and registers with the CommentPublisher, and onDestroy unregisters. The four listener
 * callbacks do nothing here, so each subclass overrides only the events it reacts to.
 */
package com.valrabex.bt.fragment.topic.base;

import android.os.Bundle;

import com.rentalor.adapter.BaseListAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.observer.topic.CommentPublisher;
import com.valrabex.bt.observer.topic.TopicDetailListener;

public abstract class TopicListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements TopicDetailListener
{

    public TopicListBaseFra()
    {

    }

    @SuppressWarnings("unchecked")
    public BaseTopicAdapter<? extends Topic> getTopicAdapter()
    {
        // This calls super.getListAdapter() rather than this.getListAdapter(), because this class
        // overrides getListAdapter to return getTopicAdapter(). Calling the overridden method here
        // would recurse without end. The unchecked cast throws ClassCastException if the installed
        // adapter is not a BaseTopicAdapter.
        return (BaseTopicAdapter<? extends Topic>) super.getListAdapter();
    }

    public long getTopicAdapterId()
    {
        // The value is the adapter's last update time, not an id; getLastTopicTime returns the
        // same value under a clearer name.
        return getTopicAdapter().getLastUpdateTime();
    }

    /** The update time of the last listed topic: where the next page starts. */
    public long getLastTopicTime()
    {
        return getTopicAdapterId();
    }

    public BaseTopicAdapter<? extends Topic> getAdapter()
    {
        return getTopicAdapter();
    }

    @Override
    public BaseListAdapter getListAdapter()
    {
        // All adapter getters route through getTopicAdapter, so a subclass that overrides only
        // getTopicAdapter changes what every getter returns.
        return getTopicAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The list view is bound before registering, so a comment event arriving right after
        // registration already finds the list in place.
        bindListView();
        // Registration is paired with unregisterListener in onDestroy; the publisher is a
        // singleton and would otherwise keep holding this fragment.
        CommentPublisher.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        CommentPublisher.getInstance().unregisterListener( this );
    }

    @Override
    public void onCommentAdded(Comment comment)
    {

    }

    @Override
    public void onCommentDeleted(Comment comment)
    {
    }

    @Override
    public void onTopicDetailUpdated(TopicDetail topic)
    {
    }

    @Override
    public void onTopicLikeChanged(TopicDetail topic)
    {

    }



}
