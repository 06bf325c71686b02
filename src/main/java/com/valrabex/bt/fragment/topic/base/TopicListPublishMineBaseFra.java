/*
 * Base for the list of topics the user published. initContentView installs a TopicReviewAdapter
 * and this fragment handles its item clicks. A click passes the clicked item to
 * TopicClickHelper.openTopicDetailFromList. Every adapter getter here returns that same
 * TopicReviewAdapter.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.TopicReviewAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;

public abstract class TopicListPublishMineBaseFra<T> extends TopicListBaseFra<T> implements ItemClickListener
{


    public TopicListPublishMineBaseFra()
    {

    }

    public TopicReviewAdapter getReviewAdapter()
    {
        // The cast holds only while initContentView's TopicReviewAdapter is the list's adapter;
        // another type throws ClassCastException.
        return (TopicReviewAdapter) super.getTopicAdapter();
    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        // Routing the base getter here keeps the base class and this class working on one adapter.
        return getReviewAdapter();
    }

    @Override
    public BaseListAdapter getListAdapter()
    {
        return getReviewAdapter();
    }


    @Override
    protected void initContentView()
    {
        TopicReviewAdapter topicAdapter = new TopicReviewAdapter();
        // Item clicks come back to onItemClick, which reads the item from this same adapter by
        // position.
        topicAdapter.setOnItemClickListener( this );
        getListView().setAdapter( topicAdapter );
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // This opens detail the same way the others-published list does; only the adapter type
        // differs between the two classes.
        TopicClickHelper.openTopicDetailFromList(getActivity(), view,  getReviewAdapter().getItem(position));
    }

}
