/*
 * Picks a row holder for each piece of article content from the number its getArticleContentType
 * returns, so pictures, text, links, separators and products can share one list.
 */
package com.valrabex.bt.adapter.topic.article;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentType;

public class ArticleContentAdapter extends BaseListAdapter<ArticleContentType>
{

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        // Types 1 to 5 each map to a holder, and any other number falls back to a separator. Each
        // holder casts its item to the class it expects, so the type number has to agree with the
        // item's class.
        switch (getItemViewType(position))
        {
            case 1:
                return new ArticlePictureItem(this);

            case 2:
                return new ArticleTextItem(this);

            case 3:
                return new ArticleLinkItem(this);

            case 4:
                return new ArticleSplitItem(this);

            case 5:
                return new ArticleProductItem(this);

            default:
                return new ArticleSplitItem(this);
        }
    }

    @Override
    public int getViewTypeCount()
    {
        // The type numbers must lie in 0 to getViewTypeCount() - 1, so 6 covers 1 to 5 and also 0.
        return 6;
    }

    @Override
    public int getItemViewType(int position)
    {
        return getItem(position).getArticleContentType();
    }
}
