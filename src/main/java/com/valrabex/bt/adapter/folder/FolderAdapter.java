/*
 * Supplies folder rows to a list, creating one FolderViewHolder per row that reads its Folder back
 * from this adapter; the item count passes through unchanged.
 */
package com.valrabex.bt.adapter.folder;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.pesonal.Folder;

public class FolderAdapter extends BaseListAdapter<Folder>{

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new FolderViewHolder(this);
    }

    @Override
    public int getCount() {
        int count = super.getCount();

        return count;
    }
}
