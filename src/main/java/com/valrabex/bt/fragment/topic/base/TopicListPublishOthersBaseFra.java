/*
 * Base for lists of topics published by other users. initContentView installs a TopicPlainAdapter
 * and this fragment handles its item clicks. A click opens the topic detail through
 * TopicClickHelper.openTopicDetailFromList. All adapter getters resolve to that one
 * TopicPlainAdapter.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicPlainAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;

public abstract class TopicListPublishOthersBaseFra<T> extends TopicListBaseFra<T> implements ItemClickListener
{


    public TopicListPublishOthersBaseFra()
    {

    }

    public TopicPlainAdapter getPlainAdapter()
    {
        // The cast assumes the TopicPlainAdapter set in initContentView is installed; another
        // adapter type throws ClassCastException.
        return (TopicPlainAdapter) super.getTopicAdapter();
    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        // Overriding the base getter keeps the base class's own calls on the plain adapter.
        return getPlainAdapter();
    }

    @Override
    public BaseListAdapter getListAdapter()
    {
        return getPlainAdapter();
    }


    @Override
    protected void initContentView()
    {
        TopicPlainAdapter topicAdapter = new TopicPlainAdapter();
        // Clicks come back to onItemClick, which reads the item from this adapter by its position.
        topicAdapter.setOnItemClickListener( this );
        getListView().setAdapter( topicAdapter );
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // The position indexes the adapter's current items, so it must be below the adapter's
        // count.
        TopicClickHelper.openTopicDetailFromList(getActivity(), view,  getPlainAdapter().getItem(position));
    }

}
