/*
 * Row holder for InterestCategoryAdapter. It holds three InterestCellHolder cells (left, middle
 * and right) and binds list row r to items 3r, 3r+1 and 3r+2.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.rentalor.adapter.BaseViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class InterestTripleRowHolder extends BaseViewHolder
{
    final InterestCategoryAdapter adapter;

    private InterestCellHolder first;
    private InterestCellHolder second;
    private InterestCellHolder third;

    InterestTripleRowHolder(InterestCategoryAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.interestTripleRow;
    }

    @Override
    public void initViews(View view)
    {
        // Top and bottom padding come from adapter.spanCount. There is no horizontal padding.
        view.setPadding(0, adapter.spanCount, 0, adapter.spanCount);
        first = new InterestCellHolder(adapter, view.findViewById(ViewIds.leftCell));
        second = new InterestCellHolder(adapter, view.findViewById(ViewIds.middleCell));
        third = new InterestCellHolder(adapter, view.findViewById(ViewIds.rightCell));
    }

    @Override
    public void bindData()
    {
        // For example, row 1 binds items 3, 4 and 5. Each cell stores its own index for click
        // handling.
        first.bind(position * 3);
        second.bind(position * 3 + 1);
        third.bind(position * 3 + 2);
    }
}
