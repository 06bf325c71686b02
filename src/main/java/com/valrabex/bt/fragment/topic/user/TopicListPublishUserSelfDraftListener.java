/*
 * Forwards a widget click to openDrafts on the published topics fragment, which sets this listener
 * on its draft header.
 */
package com.valrabex.bt.fragment.topic.user;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

class TopicListPublishUserSelfDraftListener implements OnWidgetViewClickListener
{
    final TopicListPublishUserSelfFra fragment;

    TopicListPublishUserSelfDraftListener(TopicListPublishUserSelfFra _topicfragment)
    {
        super();
        fragment = _topicfragment;
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        fragment.openDrafts();
    }

}
