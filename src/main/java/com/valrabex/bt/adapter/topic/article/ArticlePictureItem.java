/*
 * Picture row of the article content list: it binds the adapter's item at its position as a
 * picture and reports clicks on the image to the GrowingIO agent.
 */
package com.valrabex.bt.adapter.topic.article;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.article.holder.ArticlePictureHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;

public class ArticlePictureItem extends ArticlePictureHolder
{

    final ArticleContentAdapter adapter;

    public ArticlePictureItem(ArticleContentAdapter adapterIn)
    {
        adapter = adapterIn;
    }

    @Override
    public void bindData()
    {
        // The cast relies on ArticleContentAdapter creating this holder only for items of type 1.
        bindPicture((ArticleContentPicture) adapter.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
    }
}
