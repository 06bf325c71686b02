/*
 * Row holder for the two-column list. It builds a left and a right cell holder on the row layout
 * and binds each one from the adapter's list.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.rentalor.adapter.LayoutViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class PostRowHolder extends LayoutViewHolder
{

    final PostTwoColumnAdapter adapter;

    private PostDetailItemHolder leftItem;
    private PostDetailItemHolder rightItem;

    PostRowHolder(PostTwoColumnAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.postTwoColumnRow;
    }

    @Override
    public void initViews(View rootView)
    {
        this.leftItem = new PostDetailItemHolder(this, rootView.findViewById(ViewIds.leftItem));
        this.rightItem = new PostDetailItemHolder(this, rootView.findViewById(ViewIds.rightItem));
    }

    @Override
    public void bindData()
    {
        // Row n shows items 2n and 2n + 1, so row 3 shows items 6 and 7.
        this.leftItem.bind(this.adapter.getItem(this.position * 2));
        this.rightItem.bind(this.adapter.getItem(this.position * 2 + 1));
    }

}
