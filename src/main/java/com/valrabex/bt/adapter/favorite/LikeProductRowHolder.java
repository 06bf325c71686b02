/*
 * Builds one row of PersonalLikeAdapter from the two-cell product layout. Each cell is handled by
 * a LikeProductItemHolder that shares the adapter's edit flag and tick count.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.rentalor.adapter.LayoutViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class LikeProductRowHolder extends LayoutViewHolder
{
    private LikeProductItemHolder left;
    private LikeProductItemHolder right;

    final PersonalLikeAdapter owner;

    LikeProductRowHolder(PersonalLikeAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemLikeProductRow;
    }

    @Override
    public void initView(View itemLayout)
    {
        left = new LikeProductItemHolder(owner, itemLayout.findViewById(ViewIds.cellLeft));
        right = new LikeProductItemHolder(owner, itemLayout.findViewById(ViewIds.cellRight));
    }

    @Override
    public void bindView()
    {
        // Row n shows items 2n and 2n + 1. With 3 items, row 1 binds indexes 2 and 3, and index 3
        // is past the end of the data.
        left.bindData(position * 2);
        right.bindData(position * 2 + 1);
    }
}
