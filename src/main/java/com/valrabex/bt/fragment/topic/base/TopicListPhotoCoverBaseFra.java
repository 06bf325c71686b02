/*
 * Base for topic lists shown as covers. initContentView installs a TopicCoverAdapter and listens
 * to its item clicks. A click passes the clicked topic to TopicClickHelper.openTopicFromButton.
 * getCoverAdapter, getTopicAdapter and getListAdapter all resolve to that one adapter.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicCoverAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;

public abstract class TopicListPhotoCoverBaseFra<T> extends TopicListBaseFra<T> implements ItemClickListener
{

    public TopicListPhotoCoverBaseFra()
    {

    }

    public TopicCoverAdapter getCoverAdapter()
    {
        // The cast depends on initContentView having set a TopicCoverAdapter on the list; any
        // other adapter type throws ClassCastException.
        return (TopicCoverAdapter) super.getTopicAdapter();
    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        // Overriding the base getter means the base class's own code also works with the cover
        // adapter.
        return getCoverAdapter();
    }

    @Override
    public BaseListAdapter getListAdapter()
    {
        return getCoverAdapter();
    }


    @Override
    protected void initContentView()
    {
        TopicCoverAdapter topicAdapter = new TopicCoverAdapter();
        // The fragment itself handles clicks; onItemClick maps the reported position back to an
        // item of this adapter.
        topicAdapter.setOnItemClickListener( this );
        getListView().setAdapter( topicAdapter );
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // The position indexes the adapter's current items, so it must be below the adapter's
        // count.
        TopicClickHelper.openTopicFromButton(getActivity(), view, getCoverAdapter().getItem(position));
    }

}
