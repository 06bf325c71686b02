/*
 * Base for the collected-topics lists. initContentView installs a TopicAdapter, and that adapter
 * reports item clicks back to this fragment. On a click, the topic at that position is opened in
 * the detail page. getCollectAdapter, getTopicAdapter and getListAdapter all return that same
 * adapter.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;

public abstract class TopicListCollectMineBaseFra<T> extends TopicListBaseFra<T> implements ItemClickListener
{

    public TopicListCollectMineBaseFra()
    {

    }

    public TopicAdapter getCollectAdapter()
    {
        // The cast holds only while initContentView has installed a TopicAdapter on the list; any
        // other adapter type makes this throw ClassCastException.
        return (TopicAdapter) super.getTopicAdapter();
    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        // Overriding this keeps the base class's getters and the typed getter returning the same
        // adapter.
        return getCollectAdapter();
    }

    @Override
    public BaseListAdapter getListAdapter()
    {
        return getCollectAdapter();
    }


    @Override
    protected void initContentView()
    {
        TopicAdapter topicAdapter = new TopicAdapter();
        // The fragment itself handles item clicks; onItemClick uses the position to look up the
        // item in the same adapter.
        topicAdapter.setOnItemClickListener( this );
        getListView().setAdapter( topicAdapter );
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // The position is used as an index into the adapter's items, so it must be within the
        // adapter's current count.
        TopicClickHelper.openTopicDetail(getActivity(), view, getCollectAdapter().getItem( position ));
    }

}
