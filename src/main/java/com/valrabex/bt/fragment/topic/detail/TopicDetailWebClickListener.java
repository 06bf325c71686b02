/*
 * Routes widget clicks from the compat web fragment to ClickTracker, passing the activity, the
 * clicked view, the topic detail and the referer, followed by two empty strings.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

class TopicDetailWebClickListener implements OnWidgetViewClickListener
{
    final TopicDetailUIWebCompatFra fragment;

    TopicDetailWebClickListener(TopicDetailUIWebCompatFra __fragment)
    {
        fragment = __fragment;
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        ClickTracker.handleDetailAction(fragment.getActivity(), v, fragment.getTopicDetail(),
                                        fragment.getReferer(), "", "");
    }
}
