/*
 * Forwards each widget click to the post detail fragment's handleHeaderClick, so the fragment
 * alone decides what each clicked view does.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

/**
 * Description :处理widget view事件
 */
class TopicDetailUIPostFraClickListener implements OnWidgetViewClickListener
{
    final TopicDetailUIPostFra fragment;

    TopicDetailUIPostFraClickListener(TopicDetailUIPostFra _topicfragment)
    {
        super();
        fragment = _topicfragment;
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        fragment.handleHeaderClick(v);
    }

}
