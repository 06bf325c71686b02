/*
 * Row holder for PostDetailPairAdapter. It builds left and right PostDetailCellHolder cells from
 * the row layout and binds list row r to posts 2r and 2r+1.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.rentalor.adapter.BaseViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class PostDetailPairRowHolder extends BaseViewHolder
{
    final PostDetailPairAdapter adapter;

    private PostDetailCellHolder first;
    private PostDetailCellHolder second;

    PostDetailPairRowHolder(PostDetailPairAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.postPairRow;
    }

    @Override
    public void initViews(View view)
    {
        first = new PostDetailCellHolder(adapter, view.findViewById(ViewIds.leftPost));
        second = new PostDetailCellHolder(adapter, view.findViewById(ViewIds.rightPost));
    }

    @Override
    public void bindData()
    {
        // For example, row 3 binds posts 6 and 7. Each cell stores its index for its click
        // listener.
        first.bind(position * 2);
        second.bind(position * 2 + 1);
    }
}
