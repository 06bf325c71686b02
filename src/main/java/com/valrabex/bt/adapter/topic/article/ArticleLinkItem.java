/*
 * Link row of the article content list: it binds the adapter's item at its position as a link and
 * reports clicks on the link container to the GrowingIO agent.
 */
package com.valrabex.bt.adapter.topic.article;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.article.holder.ArticleLinkHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;

public class ArticleLinkItem extends ArticleLinkHolder
{

    final ArticleContentAdapter adapter;

    public ArticleLinkItem(ArticleContentAdapter adapterIn)
    {
        adapter = adapterIn;
    }

    @Override
    public void bindData()
    {
        // The cast relies on ArticleContentAdapter creating this holder only for items of type 3.
        bindLink((ArticleContentLink) adapter.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
    }
}
