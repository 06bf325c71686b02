/*
 * Holds one grid row of two folder cells. It wraps the cellLeft and cellRight views of the row
 * layout in FolderHolders that share the owning adapter.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.rentalor.adapter.LayoutViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class FolderRowHolder extends LayoutViewHolder
{
    private FolderHolder left;
    private FolderHolder right;
    final FolderAdapter owner;

    FolderRowHolder(FolderAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemFolderRow;
    }

    @Override
    public void initView(View itemLayout)
    {
        left = new FolderHolder(owner, itemLayout.findViewById(ViewIds.cellLeft));
        right = new FolderHolder(owner, itemLayout.findViewById(ViewIds.cellRight));
    }

    @Override
    public void bindView()
    {
        // Row n covers items 2n and 2n + 1, matching the adapter's rows-of-two count; row 2 binds
        // items 4 and 5.
        left.bindData(position * 2);
        right.bindData(position * 2 + 1);
    }
}
