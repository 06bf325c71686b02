/*
 * Opens the fragment's delete confirmation for the article id captured at construction, after
 * reporting the click to the GrowingIO agent. Nothing is deleted until that dialog confirms.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DeleteClickListener implements View.OnClickListener
{
    final TopicDetailLoaderFragment fragment;
    final String articleId;

    DeleteClickListener(TopicDetailLoaderFragment fragment, String articleId)
    {
        this.fragment = fragment;
        this.articleId = articleId;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick( this, v );
        fragment.showDeleteDialog( articleId );
    }
}
