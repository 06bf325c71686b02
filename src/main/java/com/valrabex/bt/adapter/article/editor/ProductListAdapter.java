/*
 * Backs the product list. Each row gets a ProductItemHolder, and the adapter carries the current
 * page number and a hasMore flag; nextPage advances the page by one, and setPage sets it directly.
 */
package com.valrabex.bt.adapter.article.editor;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.bt.core.AppConstants;

public class ProductListAdapter extends BaseListAdapter<ArticleProduct> implements AppConstants
{
    private int page;
    private boolean hasMore;

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new ProductItemHolder(this);
    }

    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }

    public int getPage()
    {
        return page;
    }

    public void nextPage()
    {
        page++;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public boolean isHasMore()
    {
        return hasMore;
    }
}
