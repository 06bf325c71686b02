/*
 * Sends every widget click on the album detail to the fragment's onAvatarClicked, whichever view
 * was clicked.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

class TopicDetailUISCFraClickListener implements OnWidgetViewClickListener
{
    final TopicDetailUISCFra fragment;

    TopicDetailUISCFraClickListener(TopicDetailUISCFra _topicfragment)
    {
        super();
        fragment = _topicfragment;
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        fragment.onAvatarClicked(v);
    }

}
