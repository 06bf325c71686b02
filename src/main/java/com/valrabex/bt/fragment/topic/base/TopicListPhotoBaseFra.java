/*
 * Base for photo-style topic lists. initContentView installs a TopicListAdapter and makes this
 * fragment its click listener. A click opens the item at that position through
 * TopicClickHelper.openTopicWithDefaults. All three adapter getters return that one
 * TopicListAdapter.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicListAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;

public abstract class TopicListPhotoBaseFra<T> extends TopicListBaseFra<T> implements ItemClickListener
{

    public TopicListPhotoBaseFra()
    {

    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        // Overriding the base getter keeps getTopicAdapter, getListAdapter and getPhotoAdapter
        // returning the same adapter.
        return getPhotoAdapter();
    }

    public TopicListAdapter getPhotoAdapter()
    {
        // The cast holds only while initContentView's TopicListAdapter is installed; another
        // adapter type makes it throw ClassCastException.
        return (TopicListAdapter) super.getTopicAdapter();
    }

    @Override
    public BaseListAdapter getListAdapter()
    {
        return getPhotoAdapter();
    }


    @Override
    protected void initContentView()
    {
        TopicListAdapter topicAdapter = new TopicListAdapter();
        // The fragment receives the adapter's item clicks; onItemClick reads the item back from
        // this same adapter by its position.
        topicAdapter.setOnItemClickListener( this );
        getListView().setAdapter( topicAdapter );
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // The position indexes the adapter's current items, so it must be below the adapter's
        // count.
        TopicClickHelper.openTopicWithDefaults(getActivity(), view, getPhotoAdapter().getItem(position));
    }

}
