/*
 * Row holder for InterestCategoryAdapter2. It holds two InterestPairCellHolder cells and maps list
 * row r to items 2r and 2r+1, which matches the adapter's halved getCount.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class InterestPairRowHolder extends BaseViewHolder
{
    final InterestCategoryAdapter2 adapter;

    private InterestPairCellHolder first;
    private InterestPairCellHolder second;

    InterestPairRowHolder(InterestCategoryAdapter2 adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.interestPairRow;
    }

    @Override
    public void initViews(View view)
    {
        // Uses 41dp horizontal padding on both sides. Top and bottom use the padding passed to the
        // adapter's constructor.
        view.setPadding(DensityUtils.dpToPx(41.0F), adapter.padding, DensityUtils.dpToPx(41.0F), adapter.padding);
        first = new InterestPairCellHolder(adapter, view.findViewById(ViewIds.leftCell));
        second = new InterestPairCellHolder(adapter, view.findViewById(ViewIds.rightCell));
    }

    @Override
    public void bindData()
    {
        // For example, row 2 binds items 4 and 5.
        first.bind(position * 2);
        second.bind(position * 2 + 1);
    }
}
