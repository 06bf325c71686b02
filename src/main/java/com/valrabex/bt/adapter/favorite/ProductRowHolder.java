/*
 * Builds one row of the liked-product grid. It wraps the layout's left and right cells in
 * ProductHolders that share the adapter.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.rentalor.adapter.LayoutViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class ProductRowHolder extends LayoutViewHolder
{
    private ProductHolder left;
    private ProductHolder right;
    final PersonalLikeProductAdapter owner;

    ProductRowHolder(PersonalLikeProductAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductRow;
    }

    @Override
    public void initView(View itemLayout)
    {
        left = new ProductHolder(owner, itemLayout.findViewById(ViewIds.cellLeft));
        right = new ProductHolder(owner, itemLayout.findViewById(ViewIds.cellRight));
    }

    @Override
    public void bindView()
    {
        // Row n shows items 2n and 2n + 1, so row 1 binds items 2 and 3.
        left.bindData(position * 2);
        right.bindData(position * 2 + 1);
    }
}
