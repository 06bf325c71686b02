/*
 * Opens the article editor through startForResult for the captured article id with request code
 * 10, then records the edit click event. The GrowingIO agent is notified before either step.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;

class EditClickListener implements View.OnClickListener
{
    final TopicDetailLoaderFragment fragment;
    final String articleId;

    EditClickListener(TopicDetailLoaderFragment fragment, String articleId)
    {
        this.fragment = fragment;
        this.articleId = articleId;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick( this, v );
        ArticlePublishAct.startForResult( fragment.getActivity(), true, articleId, 10 );
        fragment.trackEvent( "CLICK_ARTICAL_DETAIL_EDIT" );
    }
}
