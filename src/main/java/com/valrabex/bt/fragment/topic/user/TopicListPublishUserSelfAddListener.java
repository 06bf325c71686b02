/*
 * Forwards a widget click to openNewArticle on the published topics fragment, which sets this
 * listener on its footer.
 */
package com.valrabex.bt.fragment.topic.user;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

class TopicListPublishUserSelfAddListener implements OnWidgetViewClickListener
{
    final TopicListPublishUserSelfFra fragment;

    TopicListPublishUserSelfAddListener(TopicListPublishUserSelfFra _topicfragment)
    {
        super();
        fragment = _topicfragment;
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        fragment.openNewArticle();
    }

}
