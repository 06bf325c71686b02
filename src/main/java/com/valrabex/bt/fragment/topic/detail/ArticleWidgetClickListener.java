/*
 * Forwards each click on the article header widget to the fragment's handleHeaderClick, using the
 * fragment passed in at construction.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

class ArticleWidgetClickListener implements OnWidgetViewClickListener
{
    final TopicDetailUIArticleFra fragment;

    ArticleWidgetClickListener(TopicDetailUIArticleFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        fragment.handleHeaderClick( v );
    }
}
