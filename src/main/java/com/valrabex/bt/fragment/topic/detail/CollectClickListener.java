/*
 * Sends clicks to ClickTracker.handleDetailAction for the fragment's topic, with the share text as
 * source, an empty comment event key and a fixed key for like statistics.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

class CollectClickListener implements OnWidgetViewClickListener
{
    final TopicDetailUIArticleFra fragment;

    CollectClickListener(TopicDetailUIArticleFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        ClickTracker.handleDetailAction( fragment.getActivity(), v, fragment.getTopicDetail(), fragment.getShareText(), "", "CLICK_ARTICLE_DETAIL_ADDTO_COLLECTION" );
    }
}
