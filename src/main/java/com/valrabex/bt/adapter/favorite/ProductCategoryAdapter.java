/*
 * Groups product categories two per row, each row built by ProductCategoryRowHolder. The count
 * rounds up, so 5 groups give (5 + 1) / 2 = 3 rows.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.product.ProductCategoryGroup;

public class ProductCategoryAdapter extends BaseListAdapter<ProductCategoryGroup>
{
    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new ProductCategoryRowHolder(this);
    }

    @Override
    public int getCount()
    {
        return (super.getCount() + 1) / 2;
    }
}
