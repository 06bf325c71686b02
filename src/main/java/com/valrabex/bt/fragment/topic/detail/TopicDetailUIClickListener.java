/*
 * Routes widget clicks from the web detail fragment to ClickTracker, passing the activity, the
 * clicked view, the topic detail and the share text, followed by two empty strings.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

class TopicDetailUIClickListener implements OnWidgetViewClickListener
{
              final TopicDetailUIWebFra fragment;

              TopicDetailUIClickListener(TopicDetailUIWebFra __fragment)
              {
                            fragment = __fragment;
              }

              @Override
              public void onWidgetViewClick(View v)
              {
                            ClickTracker.handleDetailAction(fragment.getActivity(), v, fragment.getTopicDetail(),
                                                            fragment.getShareText(), "", "");
              }
}
