/*
 * Builds one row of the category grid from the two-cell layout. It wraps cellLeft and cellRight in
 * ProductCategoryHolders tied to the same adapter.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.rentalor.adapter.LayoutViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class ProductCategoryRowHolder extends LayoutViewHolder
{
    private ProductCategoryHolder left;
    private ProductCategoryHolder right;
    final ProductCategoryAdapter owner;

    ProductCategoryRowHolder(ProductCategoryAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductCategoryRow;
    }

    @Override
    public void initView(View itemLayout)
    {
        left = new ProductCategoryHolder(owner, itemLayout.findViewById(ViewIds.cellLeft));
        right = new ProductCategoryHolder(owner, itemLayout.findViewById(ViewIds.cellRight));
    }

    @Override
    public void bindView()
    {
        // Row n binds groups 2n and 2n + 1, so row 0 holds groups 0 and 1 and row 2 holds groups 4
        // and 5.
        left.bindData(position * 2);
        right.bindData(position * 2 + 1);
    }
}
