/*
 * Text row of the article content list: it binds the adapter's item at its position through
 * bindText.
 */
package com.valrabex.bt.adapter.topic.article;

import com.valrabex.bt.adapter.topic.article.holder.ArticleTextHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentText;

public class ArticleTextItem extends ArticleTextHolder
{

    final ArticleContentAdapter adapter;

    public ArticleTextItem(ArticleContentAdapter adapterIn)
    {
        adapter = adapterIn;
    }

    @Override
    public void bindData()
    {
        // The cast relies on ArticleContentAdapter creating this holder only for items of type 2.
        bindText((ArticleContentText) adapter.getItem(position));
    }
}
