/*
 * Lays NewsProduct items out two to a row: getCount reports rows rather than items, and each row
 * is built by a TopicPairHolder that receives this adapter.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.bean.product.NewsProduct;

public class ProductGridAdapter extends BaseListAdapter<NewsProduct> implements AppConstants
{

    int itemWidth;
    int itemMargin;

    public ProductGridAdapter(int itemSpace)
    {
        super();
        // A cell's width is what is left of firstResolvedInt after three item spaces and
        // dipToPx(18), split in two; for example 1080, a space of 20 and 54 pixels give (1080 - 60
        // - 54) / 2 = 483.
        itemWidth = (firstResolvedInt - itemSpace * 3 - DensityUtils.dipToPx(18)) / 2;
        // Integer halving, so an odd space loses a pixel: 21 gives 10.
        itemMargin = itemSpace / 2;
    }

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new TopicPairHolder(this);
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();
        // This is the ceiling of count / 2, so 5 items give 3 rows, the last row holding one item,
        // and an empty list gives 0.
        return count > 0 ? (count + 2 - 1) / 2 : 0;
    }
}
