/*
 * Routes action clicks on the album detail to ClickTracker. It passes the fragment's activity,
 * current detail and share text, together with the comment and collection event names, all read at
 * the moment of the click.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

/**
 * Description :专辑action事件分发
 */
class TopicDetailUISCFraActionListener implements OnWidgetViewClickListener
{
    final TopicDetailUISCFra fragment;

    TopicDetailUISCFraActionListener(TopicDetailUISCFra _topicfragment)
    {
        super();
        fragment = _topicfragment;
    }

    @Override
    public void onWidgetViewClick(View view)
    {
        ClickTracker.handleDetailAction(fragment.getActivity(), view, fragment.getTopicDetail(),
                fragment.getShareText(),
                "CLICK_TOPIC_DETAIL_COMMENT",
                "CLICK_TOPIC_DETAIL_COLLECTION");
    }

}
