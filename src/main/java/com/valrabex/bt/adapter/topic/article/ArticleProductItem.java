/*
 * Product row of the article content list: it binds the adapter's item at its position as a
 * product and reports clicks on the product container and frames to the GrowingIO agent.
 */
package com.valrabex.bt.adapter.topic.article;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.article.holder.ArticleProductHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;

public class ArticleProductItem extends ArticleProductHolder
{

    final ArticleContentAdapter adapter;

    public ArticleProductItem(ArticleContentAdapter adapterIn)
    {
        adapter = adapterIn;
    }

    @Override
    public void bindData()
    {
        // The cast relies on ArticleContentAdapter creating this holder only for items of type 5.
        bindProduct((ArticleContentProduct) adapter.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
    }

}
