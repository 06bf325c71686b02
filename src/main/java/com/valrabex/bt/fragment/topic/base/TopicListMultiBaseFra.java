/*
 * Base for mixed topic lists that can also show banners. initContentView installs a
 * MixedTopicAdapter, with this fragment as both its item-click listener and its banner listener.
 * Item clicks open the topic and banner clicks open the banner. When a like changes elsewhere,
 * onTopicLikeChanged pushes the new like state into the adapter.
 */
package com.valrabex.bt.fragment.topic.base;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.adapter.topic.BannerClickListener;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.MixedTopicAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

public abstract class TopicListMultiBaseFra<T> extends TopicListBaseFra<T> implements ItemClickListener, BannerClickListener
{

    public TopicListMultiBaseFra()
    {

    }

    @Override
    public BaseTopicAdapter getTopicAdapter()
    {
        // Routes the base class's getter to the typed adapter, so every getter here returns one
        // MixedTopicAdapter.
        return getMultiAdapter();
    }

    public MixedTopicAdapter getMultiAdapter()
    {
        // The cast assumes initContentView installed the MixedTopicAdapter; a different adapter
        // type throws ClassCastException.
        return (MixedTopicAdapter) super.getTopicAdapter();
    }

    @Override
    public BaseListAdapter getListAdapter()
    {
        return getMultiAdapter();
    }


    @Override
    protected void initContentView()
    {
        MixedTopicAdapter topicAdapter = new MixedTopicAdapter();
        topicAdapter.setOnItemClickListener( this );
        // Without this registration, banner taps would never reach onBannerClick.
        topicAdapter.setBannerListener( this );
        getListView().setAdapter( topicAdapter );
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // Unlike the detail-opening lists, this uses openTopic, which receives the mixed adapter's
        // item at that position.
        TopicClickHelper.openTopic(getActivity(), view, getMultiAdapter().getItem(position));
    }

    @Override
    public void onBannerClick(Banner banner, boolean isBanner)
    {
        TopicClickHelper.openBanner(getActivity(), banner);
    }

    @Override
    public void onTopicLikeChanged(TopicDetail topic)
    {
        // The update is skipped while the fragment is finishing or when the event carries no
        // topic; the adapter decides which of its rows match.
        if (!isFinishing()&&topic!=null)
        {
            getMultiAdapter().updateLike(topic);
        }
    }
}
