/*
 * Separator row of the article content list: it binds the adapter's item at its position through
 * bindSplit.
 */
package com.valrabex.bt.adapter.topic.article;

import com.valrabex.bt.adapter.topic.article.holder.ArticleSplitHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;

public class ArticleSplitItem extends ArticleSplitHolder
{

    final ArticleContentAdapter adapter;

    public ArticleSplitItem(ArticleContentAdapter adapterIn)
    {
        adapter = adapterIn;
    }

    @Override
    public void bindData()
    {
        // The cast relies on ArticleContentAdapter creating this holder only for items of type 4
        // or for unknown types.
        bindSplit((ArticleContentSplit) adapter.getItem(position));
    }

}
